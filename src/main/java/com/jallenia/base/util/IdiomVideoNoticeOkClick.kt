package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

internal class IdiomVideoNoticeOkClick(
    private val dialog: Dialog,
    private val onOk: () -> Unit
) : Lambda<Unit>(1), (View) -> Unit {

    /**
     * Dismiss runs before the confirm callback.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
        onOk.invoke()
    }
}
