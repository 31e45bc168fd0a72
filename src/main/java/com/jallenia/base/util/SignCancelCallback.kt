/*
 * Singleton no-op cancel callback, for places that require a () -> Unit.
 */
package com.jallenia.base.util

import kotlin.jvm.functions.Function0

internal object SignCancelCallback : Function0<Unit> {
    override fun invoke() {
        return
    }
}
