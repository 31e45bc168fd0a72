/*
 * A do-nothing () -> Unit for callers that require a callback but need no action.
 */
package com.jallenia.base.presenter

internal object RedPacketNoOp : () -> Unit {
    override fun invoke() = Unit
}
