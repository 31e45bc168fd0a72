package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Lambda

internal class LuckRuleCloseClick(
    private val dialog: Dialog
) : Lambda<Unit>(1), (View) -> Unit {

    /**
     * Only closes the rule dialog.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
