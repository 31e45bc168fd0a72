/*
 * Singleton no-op cancel callback, for places that require a () -> Unit.
 */
package com.jallenia.base.util

import kotlin.jvm.functions.Function0

internal object WithdrawNoticeCancelCallback : Function0<Unit> {
    override fun invoke() {
        return
    }
}
