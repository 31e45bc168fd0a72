/*
 * Click handler for an agreement dialog confirm button that dismisses the dialog before invoking
 * the onOK callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * 协议弹窗-确认
 */
internal class AgreementDialogOkListener(
    private val dialog: Dialog,
    private val onOK: AgreementDialogEmptyOk
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onOK()
    }
}
