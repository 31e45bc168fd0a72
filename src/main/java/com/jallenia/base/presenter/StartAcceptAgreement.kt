/*
 * Callback that forwards each invocation to the wrapped onAcceptAgreement function.
 */
package com.jallenia.base.presenter

class StartAcceptAgreement(val onAcceptAgreement: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAcceptAgreement()
    }
}
