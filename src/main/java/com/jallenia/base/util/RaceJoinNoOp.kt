/*
 * Empty no-argument callback; invoking it has no effect.
 */
package com.jallenia.base.util

internal object RaceJoinNoOp : () -> Unit {
    override fun invoke() {}
}
