/*
 * Click handler that dismisses the dialog and then invokes the cancel callback it was given.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class IdiomVideoNoticeCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
    }
}
