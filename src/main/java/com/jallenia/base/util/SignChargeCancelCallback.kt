/*
 * Shared no-op instance for a required () -> Unit cancel callback.
 */
package com.jallenia.base.util

import kotlin.jvm.functions.Function0

internal object SignChargeCancelCallback : Function0<Unit> {
    override fun invoke() {
    }
}
