/*
 * OK-click handler that passes the dialog to onOK without dismissing it, then posts
 * RewardSuccessEvent, so closing is left to onOK.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class NewUserOkClick(private val onOK: (Dialog) -> Unit,val dialog: Dialog) : Function1<View, Unit> {
    override fun invoke(v: View) {
        onOK.invoke(dialog)
        EventBus.getDefault().post(RewardSuccessEvent())
    }
}
