/*
 * Click handler that dismisses the dialog first and then runs the supplied cancel callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

internal class IdiomExtraRewardCloseClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {

    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
    }
}
