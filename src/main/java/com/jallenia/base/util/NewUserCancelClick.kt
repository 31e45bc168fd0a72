/*
 * Cancel-click handler that dismisses the dialog, runs onCancel, then posts a RewardSuccessEvent
 * to the default EventBus, so subscribers hear of cancels too.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import org.greenrobot.eventbus.EventBus

internal class NewUserCancelClick(val dialog: Dialog, private val onCancel: () -> Unit) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()
        onCancel.invoke()
        EventBus.getDefault().post(RewardSuccessEvent())
    }

}
