package com.jallenia.base.util

/**
 * Shared callback that does nothing, for callers needing no reaction.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
