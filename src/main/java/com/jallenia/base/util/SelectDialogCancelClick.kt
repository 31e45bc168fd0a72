/*
 * Click handler for the select dialog's cancel view: it dismisses the dialog first, then runs the
 * caller's cancel callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.functions.Function1

internal class SelectDialogCancelClick(
    val dialog: Dialog,
    val onCancel: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel()
    }
}
