/*
 * Records the user's acceptance in both MMKV and SharedPreferences, then runs the onOK callback as
 * a no-argument action.
 */
package com.jallenia.base.util

import android.app.Activity

internal class AcceptAgreementAction(
    private val activity: Activity,
    private val onOK: () -> Unit
) : () -> Unit {
    override fun invoke() {
        MMKVUtil.save("is_accept_agreement", true)        //将同意状态写入SharedPreferences
        CacheUtil.updateSharedPreferences(activity, "policy:agree", "agree")
        onOK.invoke()
    }
}
