/*
 * Click handler with the same steps as IdiomAnswerCancelClick: it dismisses the dialog, calls
 * DialogHelper.closePopShowInsertAd, then invokes the callback.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class IdiomAnswerDismissClick(
    private val dialog: Dialog,
    private val activity: Activity,
    private val onCancel: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        DialogHelper.closePopShowInsertAd(activity)
        onCancel.invoke()
    }
}
