/*
 * Callback with an empty body, for callers that need a no-argument action.
 */
package com.jallenia.base.util


internal object NewAgreementNoop : () -> Unit {
    override fun invoke() {}
}
