/*
 * Function object that just runs the wrapped agreement callback when invoked.
 */
package com.jallenia.base.presenter

internal class DoubleRedPacketAgreement3(
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAcceptAgreement()
    }
}
