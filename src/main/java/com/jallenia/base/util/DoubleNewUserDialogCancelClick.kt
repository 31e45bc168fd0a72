/*
 * Click handler that dismisses the dialog, calls onCancel, then posts a RewardSuccessEvent, so the
 * event follows the callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import unnamed.EventBus

internal class DoubleNewUserDialogCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
        EventBus.getDefault().post(RewardSuccessEvent())
    }
}
