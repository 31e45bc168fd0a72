/*
 * Callback that does nothing, for places that require a no-argument action.
 */
package com.jallenia.base.util


internal object IdiomVideoNoticeEmpty : () -> Unit {

    override fun invoke() {}
}
