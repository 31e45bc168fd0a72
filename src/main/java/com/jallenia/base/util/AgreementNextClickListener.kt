/*
 * Handles the button that moves past the agreement dialog. It always dismisses the dialog, then
 * either shows a second confirm dialog or exits, depending on firstPop.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class AgreementNextClickListener(
    private val dialog: Dialog,
    private val firstPop: Boolean,
    private val activity: Activity,
    private val onExit: () -> Unit,
    private val onOK: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        if (firstPop) {
            // Accepting here saves consent and runs onOK. The other choice reshows the agreement
            // dialog through ReShowAgreementAction.
            DialogHelper.showAgreementConfirmDialog(activity, AcceptAgreementAction(activity, onOK), ReShowAgreementAction(activity, onOK, onExit))
        } else {
            onExit.invoke()
        }
    }
}
