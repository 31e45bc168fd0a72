/*
 * Click handler for a View that dismisses the given dialog first and then runs the cancel
 * callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class DismissAndCancel(private val dialog: Dialog, private val onCancel: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onCancel()
    }
}
