/*
 * Ignores the thrown error itself and just runs the onError callback.
 */
package com.jallenia.base.presenter

class RewardDetailErrorHandler(
    private val onError: () -> Unit,
) {
    suspend operator fun invoke(throwable: Throwable) {
        onError()
    }
}
