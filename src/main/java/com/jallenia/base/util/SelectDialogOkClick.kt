/*
 * Click handler that hands the dialog to the caller's OK callback and does not dismiss it itself.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.functions.Function1

internal class SelectDialogOkClick(
    private val onOK: (Dialog) -> Unit,
    val dialog: Dialog
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        onOK(dialog)
    }
}
