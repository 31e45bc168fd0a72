/*
 * Callback that does nothing, for callers that must pass a no-argument action.
 */
package com.jallenia.base.util


internal object IdiomExtraRewardNoopAction : () -> Unit {

    override fun invoke() {
    }
}
