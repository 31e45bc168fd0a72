/*
 * Click handler that dismisses the dialog first and then calls onCancel, posting no event.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class DoubleNoticeDialogCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
    }
}
