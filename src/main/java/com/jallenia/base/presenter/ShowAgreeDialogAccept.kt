/*
 * Callback that records the policy agreement in shared preferences, then runs the agreement and
 * privacy callbacks in that order.
 */
package com.jallenia.base.presenter

import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils

class ShowAgreeDialogAccept(val onAcceptAgreement: () -> Unit, val onPrivacy: () -> Unit) : () -> Unit {
    override fun invoke() {
        CacheUtil.updateSharedPreferences(Utils.app, "policy:agree", "agree")
        onAcceptAgreement.invoke()
        onPrivacy.invoke()
    }
}
