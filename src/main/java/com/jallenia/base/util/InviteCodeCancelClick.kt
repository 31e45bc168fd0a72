/*
 * Click handler that only dismisses its dialog; it runs no callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class InviteCodeCancelClick(
    private val dialog: Dialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
