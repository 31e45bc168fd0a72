/*
 * Close handler for the confirm dialog that dismisses the dialog and then invokes the onClose
 * callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * Description:确认弹窗-关闭
 */
internal class ConfirmDialogCloseListener(
    private val dialog: Dialog,
    private val onClose: ConfirmDialogEmptyClose
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        onClose()
    }
}
