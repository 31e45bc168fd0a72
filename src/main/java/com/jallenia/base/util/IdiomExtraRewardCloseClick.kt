package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

internal class IdiomExtraRewardCloseClick(
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : Lambda<Unit>(1), (View) -> Unit {

    /**
     * Same order as the cancel handler: dismiss, then the callback.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
        onCancel.invoke()
    }
}
