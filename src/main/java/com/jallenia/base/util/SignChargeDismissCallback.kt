/*
 * Singleton no-op dismiss callback that receives the dialog and ignores it.
 */
package com.jallenia.base.util

import android.app.Dialog
import kotlin.jvm.functions.Function1

internal object SignChargeDismissCallback : Function1<Dialog, Unit> {
    override fun invoke(it: Dialog) {
        return
    }
}
