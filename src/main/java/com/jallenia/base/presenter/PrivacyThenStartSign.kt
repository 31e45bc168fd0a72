/*
 * Follow-up action that starts sign-in through the presenter with the flag true, wrapping the
 * agreement callback in AgreementThenAction.
 */
package com.jallenia.base.presenter

import android.app.Activity

internal class PrivacyThenStartSign(
    private val presenter: MainFragmentPresenter,
    private val activity: Activity,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        presenter.startSign(activity, true, onPrivacy, AgreementThenAction(onAcceptAgreement))
    }
}
