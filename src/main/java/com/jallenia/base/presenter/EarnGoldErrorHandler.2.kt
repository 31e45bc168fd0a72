package com.jallenia.base.presenter

/**
 * Throwable is swallowed here, so earn-gold failures produce no toast or log.
 */
internal suspend fun handleEarnGoldError(e: Throwable) {}
