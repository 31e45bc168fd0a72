/*
 * Empty no-argument callback for callers that need no cancel action.
 */
package com.jallenia.base.util

internal object NewUserOnCancelNoOp : () -> Unit {
    override fun invoke() {}
}
