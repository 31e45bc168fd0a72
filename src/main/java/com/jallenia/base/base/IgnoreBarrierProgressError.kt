package com.jallenia.base.base

// Errors from the barrier-progress request are ignored.
suspend fun ignoreBarrierProgressError(e: Throwable) {
}
