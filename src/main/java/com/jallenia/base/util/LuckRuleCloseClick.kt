/*
 * Click handler that only dismisses its dialog and triggers nothing else.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class LuckRuleCloseClick(
    private val dialog: Dialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
