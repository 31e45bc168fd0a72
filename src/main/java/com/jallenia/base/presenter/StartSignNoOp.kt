/*
 * Function value that does nothing when invoked, returning Unit.
 */
package com.jallenia.base.presenter

internal object StartSignNoOp : () -> Unit {
    override fun invoke() = Unit
}
