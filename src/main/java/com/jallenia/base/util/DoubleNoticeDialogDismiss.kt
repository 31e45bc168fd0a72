/*
 * Dismiss callback taking a dialog that performs no action.
 */
package com.jallenia.base.util

import android.app.Dialog

internal object DoubleNoticeDialogDismiss : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {

    }
}
