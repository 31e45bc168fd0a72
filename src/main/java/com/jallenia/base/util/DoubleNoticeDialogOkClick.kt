/*
 * Click handler that only hands the dialog to onOK, leaving any dismissal to it.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class DoubleNoticeDialogOkClick(
    private val onOK: (dialog: Dialog) -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        onOK.invoke(dialog)
    }
}
