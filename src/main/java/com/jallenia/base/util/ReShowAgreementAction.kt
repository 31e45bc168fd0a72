/*
 * Shows the agreement dialog again. It wraps onOK in AcceptAgreementAction, so acceptance is saved
 * before the callback runs, and wraps onExit in ExitAction.
 */
package com.jallenia.base.util

import android.app.Activity

internal class ReShowAgreementAction(
    private val activity: Activity,
    private val onOK: () -> Unit,
    private val onExit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        DialogHelper.showNewAgreementDialog(activity, false, onOK = AcceptAgreementAction(activity, onOK), onExit = ExitAction(onExit))
    }
}
