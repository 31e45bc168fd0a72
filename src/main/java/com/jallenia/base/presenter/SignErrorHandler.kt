package com.jallenia.base.presenter

/**
 * Runs on sign errors; the throwable is dropped and nothing is shown.
 */
class SignErrorHandler {
    // Errors are ignored.
    suspend operator fun invoke(e: Throwable) {
    }
}
