package com.jallenia.base.util

/**
 * Stateless default for a no-argument callback; it does nothing.
 */
private object RaceJoinNoOp : () -> Unit {
    override fun invoke() {}
}
