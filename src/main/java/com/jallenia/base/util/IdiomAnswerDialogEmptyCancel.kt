/*
 * Cancel callback with no arguments and an empty body.
 */
package com.jallenia.base.util

internal object IdiomAnswerDialogEmptyCancel : () -> Unit {
    override fun invoke() {

    }
}
