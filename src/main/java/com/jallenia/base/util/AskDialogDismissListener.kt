/*
 * Close-button handler for the ask dialog that only dismisses it, with no callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View

/**
 * 协议询问弹窗-关闭
 */
internal class AskDialogDismissListener(
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
    }
}
