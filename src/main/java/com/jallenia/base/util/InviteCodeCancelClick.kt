package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

internal class InviteCodeCancelClick(
    private val dialog: Dialog
) : Lambda<Unit>(1), (View) -> Unit {

    /**
     * Closes without any callback.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
