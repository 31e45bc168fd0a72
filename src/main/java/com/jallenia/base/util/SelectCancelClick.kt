/*
 * File-private click handler that dismisses the dialog before running onCancel; it posts no event.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

private class SelectCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onCancel.invoke()
    }

}
