/*
 * Confirm-button handler for the confirm dialog that dismisses the dialog before running the onOK
 * callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * Description:确认弹窗-确认
 */
internal class ConfirmDialogOkListener(
    private val dialog: Dialog,
    private val onOK: ConfirmDialogEmptyOk
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onOK()
    }

}
