package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import kotlin.jvm.functions.Function1
import org.greenrobot.eventbus.EventBus

internal class SignOkClickAlt(
    val onOK: (Dialog) -> Unit,
    val dialog: Dialog
) : Function1<View, Unit> {
    /**
     * Same order as SignOkClick: callback first, then the RewardSuccessEvent.
     */
    override fun invoke(it: View) {
        onOK(dialog)
        EventBus.getDefault().post(RewardSuccessEvent())
    }
}
