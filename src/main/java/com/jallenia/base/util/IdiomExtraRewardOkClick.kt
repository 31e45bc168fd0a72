/*
 * Click handler that dismisses the dialog and then passes index plus one to the ok callback, so an
 * index of 0 arrives as 1.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class IdiomExtraRewardOkClick(
    private val dialog: Dialog,
    private val onOk: (Int) -> Unit,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        onOk.invoke(index + 1)
    }
}
