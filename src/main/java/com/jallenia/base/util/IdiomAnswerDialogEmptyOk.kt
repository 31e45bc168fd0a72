/*
 * OK callback with no arguments that does nothing when invoked.
 */
package com.jallenia.base.util

internal object IdiomAnswerDialogEmptyOk : () -> Unit {
    override fun invoke() {

    }
}
