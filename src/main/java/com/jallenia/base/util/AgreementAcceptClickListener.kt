/*
 * Click handler that saves agreement acceptance the same way as AcceptAgreementAction, then
 * dismisses the dialog before running onOK.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class AgreementAcceptClickListener(
    private val activity: Activity,
    private val dialog: Dialog,
    private val onOK: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        MMKVUtil.save("is_accept_agreement", true)
        //将同意状态写入SharedPreferences
        CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
        // Dismissing first means onOK runs with the dialog already closed.
        dialog.dismiss()
        onOK.invoke()
    }
}
