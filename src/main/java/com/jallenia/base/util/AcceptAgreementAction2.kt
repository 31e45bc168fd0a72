package com.jallenia.base.util

import android.app.Activity

/**
 * Identical to AcceptAgreementAction; used when the agreement dialog is shown again.
 */
internal class AcceptAgreementAction2(
    private val activity: Activity,
    private val onOK: () -> Unit
) : () -> Unit {
    override fun invoke() {
        MMKVUtil.save("is_accept_agreement", true)
        //将同意状态写入SharedPreferences
        CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
        onOK.invoke()
    }
}
