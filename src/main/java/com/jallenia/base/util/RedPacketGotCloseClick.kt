package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * Same steps as RedPacketGotOkClick: dismiss, run onOK, then post RewardSuccessEvent.
 */
internal class RedPacketGotCloseClick(val dialog: Dialog, private val onOK: (() -> Unit)) :
    Function1<View, Unit> {
    /**
     * onOK runs after the dismiss, and the event is posted even if onOK does nothing.
     */
    override fun invoke(view: View) {
        dialog.dismiss()
        onOK.invoke()
        EventBus.getDefault().post(RewardSuccessEvent())
    }
}
