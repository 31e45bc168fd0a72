/*
 * A shared no-op callback, passed in as the answer dialog's dismiss action.
 */
package com.jallenia.base.presenter

object IdiomAnswerDismissAction : () -> Unit {
    override fun invoke() { }
}
