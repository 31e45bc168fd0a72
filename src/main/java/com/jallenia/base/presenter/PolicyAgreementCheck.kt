/*
 * Shows the agreement dialog, as a callable object, only while the "policy:agree" preference is
 * still an empty string.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils

internal class PolicyAgreementCheck(
    private val presenter: MainFragmentPresenter,
    private val activity: Activity?,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (CacheUtil.getSharedPreferences(Utils.app,"policy:agree") == ""){
            presenter.showAgreeDialog(activity,onPrivacy,onAcceptAgreement)
        }
    }
}
