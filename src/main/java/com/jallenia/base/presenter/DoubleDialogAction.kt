/*
 * Closes the double-reward dialog, then starts the claim request through the presenter, routing a
 * result to handleDoubleRedPacketResult and a thrown error to handleDoubleRedPacketError.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog

internal class DoubleDialogAction(
    private val doubleDialog: Dialog,
    private val presenter: MainFragmentPresenter,
    private val doubleSecret: String,
    private val activity: Activity?,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed before the request starts, so it is gone whatever the outcome.
        doubleDialog.dismiss()
        presenter.launch(
            block = { requestDoubleRedPacket(doubleSecret) },
            onSuccess = { handleDoubleRedPacketResult(it, activity, presenter, onPrivacy, onAcceptAgreement) },
            onError = { handleDoubleRedPacketError(it) }
        )
    }
}
