/*
 * Agree-button handler for the ask dialog; unlike the agreement listeners, it runs onAgree before
 * dismissing the dialog.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * 协议询问弹窗-同意
 */
internal class AskDialogAgreeListener(
    private val onAgree: AgreementDialogEmptyOk,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        onAgree()
        dialog.dismiss()
    }
}
