/*
 * Callback with an empty body, for a cancel slot that needs no response.
 */
package com.jallenia.base.util


internal object IdiomVideoNoticeEmptyCancel : () -> Unit {

    override fun invoke() {}
}
