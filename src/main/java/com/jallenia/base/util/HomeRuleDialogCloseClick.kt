/*
 * Click handler that closes the given dialog by dismissing it.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class HomeRuleDialogCloseClick(private val dialog: Dialog) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
