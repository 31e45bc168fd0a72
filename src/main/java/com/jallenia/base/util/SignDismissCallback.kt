/*
 * Singleton no-op dismiss callback that accepts the dialog and ignores it.
 */
package com.jallenia.base.util

import android.app.Dialog
import kotlin.jvm.functions.Function1

internal object SignDismissCallback : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        return
    }
}
