package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

/**
 * Same behavior as AgreementAcceptClickListener: consent is saved to both stores, the dialog is
 * dismissed, then onOK runs.
 */
internal class AgreementAcceptClickListener2(
    private val activity: Activity,
    private val dialog: Dialog,
    private val onOK: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        MMKVUtil.save("is_accept_agreement", true)
        //将同意状态写入SharedPreferences
        CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
        // Dismiss happens before onOK, matching the first listener.
        dialog.dismiss()
        onOK.invoke()
    }
}
