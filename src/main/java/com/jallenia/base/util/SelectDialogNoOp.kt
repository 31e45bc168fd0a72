/*
 * File-private dialog callback that ignores its dialog and does nothing.
 */
package com.jallenia.base.util

import android.app.Dialog

private object SelectDialogNoOp : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {}
}
