package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

internal class IdiomVideoNoticeCancelClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : Lambda<Unit>(1), (View) -> Unit {

    /**
     * Dismiss runs before the cancel callback.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
    }
}
