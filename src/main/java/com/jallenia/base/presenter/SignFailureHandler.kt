package com.jallenia.base.presenter

/**
 * Runs on sign failures; the throwable is dropped and nothing is shown.
 */
class SignFailureHandler {
    // Errors are ignored.
    suspend operator fun invoke(e: Throwable) {
    }
}
