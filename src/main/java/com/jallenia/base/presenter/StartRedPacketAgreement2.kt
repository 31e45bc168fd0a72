/*
 * Function object that just runs the wrapped agreement callback when invoked.
 */
package com.jallenia.base.presenter

internal class StartRedPacketAgreement2(
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onAcceptAgreement()
    }
}
