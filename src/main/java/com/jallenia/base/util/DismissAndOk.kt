/*
 * Click handler for a View that dismisses the given dialog first and then runs the OK callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class DismissAndOk(private val dialog: Dialog, private val onOK: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onOK()
    }
}
