/*
 * Callback that ignores its Int argument, for callers that need an (Int) -> Unit.
 */
package com.jallenia.base.util


internal object IdiomExtraRewardNoopInt : (Int) -> Unit {

    override fun invoke(index: Int) {
    }
}
