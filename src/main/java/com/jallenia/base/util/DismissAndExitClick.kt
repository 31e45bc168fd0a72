/*
 * Click handler that closes the given dialog first, then runs the exit callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

class DismissAndExitClick(
    private val dialog: Dialog,
    private val onExit: () -> Unit
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.dismiss()
        onExit.invoke()
    }

}
