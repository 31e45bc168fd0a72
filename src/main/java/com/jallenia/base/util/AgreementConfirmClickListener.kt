/*
 * Click handler for a confirm button that goes ahead only when isCheck holds true; otherwise it
 * shows a toast and leaves the dialog open.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import unnamed.BooleanHolder
import unnamed.ToastUtils2

internal class AgreementConfirmClickListener(
    private val isCheck: BooleanHolder,
    private val activity: Activity,
    private val dialog: Dialog,
    private val onOK: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!isCheck.value) {
            // The message depends on the package: com.jallenia.recharge names a service agreement,
            // and every other package names service terms.
            ToastUtils2.showToast(
                if (activity.packageName == "com.jallenia.recharge") {
                    "请勾选并同意《服务协议》和《隐私政策》"
                } else {
                    "请勾选并同意《服务条款》和《隐私政策》"
                }
            )
        } else {
            // The accepted path matches AgreementAcceptClickListener: save to both stores,
            // dismiss, then run onOK.
            MMKVUtil.save("is_accept_agreement", true)
            //将同意状态写入SharedPreferences
            CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
            dialog.dismiss()
            onOK.invoke()
        }
    }
}
