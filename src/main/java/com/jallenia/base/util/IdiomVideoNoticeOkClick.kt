/*
 * Click handler that dismisses the dialog first and then invokes the ok callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class IdiomVideoNoticeOkClick(
    private val dialog: Dialog,
    private val onOk: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        onOk.invoke()
    }
}
