/*
 * A callback that does nothing, for callers that must pass a () -> Unit.
 */
package com.jallenia.base.presenter

internal object NoticeNoOp : () -> Unit {
    override fun invoke() = Unit
}
