/*
 * Wraps a callback as a function object that forwards every invoke to it.
 */
package com.jallenia.base.presenter

internal class StartRedPacketAcceptAction(
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAcceptAgreement()
    }
}
