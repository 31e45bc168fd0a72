package com.jallenia.base.presenter

/**
 * Swallows every error silently, so callers get no toast or retry.
 */
internal suspend fun ignoreEarnGoldError(e: Throwable) {
    // Errors are ignored here.
}

/**
 * Throwable is swallowed here, so earn-gold failures produce no toast or log.
 */
internal suspend fun handleEarnGoldError(e: Throwable) {}
