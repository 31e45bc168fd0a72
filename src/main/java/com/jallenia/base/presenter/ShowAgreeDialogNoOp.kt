/*
 * A zero-argument callback that does nothing when invoked.
 */
package com.jallenia.base.presenter

class ShowAgreeDialogNoOp : () -> Unit {
    override fun invoke() = Unit
}
