/*
 * Click handler for an agreement dialog button that dismisses the dialog first and then runs the
 * supplied onOK callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * 协议弹窗-确认
 */
internal class AgreementDialogAgreeListener(
    private val dialog: Dialog,
    private val onOK: AgreementDialogEmptyOk
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        onOK()
    }
}
