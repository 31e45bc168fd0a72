/*
 * Click handler that dismisses the dialog, then calls DialogHelper.closePopShowInsertAd with the
 * activity, then calls onCancel, in that order.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class IdiomAnswerDialogCancelClick(
    private val dialog: Dialog,
    private val activity: Activity,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        DialogHelper.closePopShowInsertAd(activity)
        onCancel.invoke()
    }
}
