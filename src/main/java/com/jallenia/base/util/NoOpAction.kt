/*
 * Singleton action that does nothing when invoked, for callbacks that need no behaviour.
 */
package com.jallenia.base.util

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
