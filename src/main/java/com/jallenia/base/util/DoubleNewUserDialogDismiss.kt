/*
 * Dismiss callback for a dialog that does nothing when invoked.
 */
package com.jallenia.base.util

import android.app.Dialog

internal object DoubleNewUserDialogDismiss : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {

    }
}
