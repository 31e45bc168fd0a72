/*
 * Click handler that dismisses the dialog, passes the activity to
 * DialogHelper.closePopShowInsertAd, and then runs the caller's cancel callback.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View

internal class IdiomAnswerCancelClick(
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
