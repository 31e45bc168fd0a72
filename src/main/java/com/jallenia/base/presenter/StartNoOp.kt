/*
 * A zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.jallenia.base.presenter

class StartNoOp : () -> Unit {
    override fun invoke() = Unit
}
