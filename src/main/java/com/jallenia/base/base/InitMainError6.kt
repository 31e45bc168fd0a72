package com.jallenia.base.base

// Errors from the barrier-progress request are ignored.
suspend fun initMainError6(e: Throwable) {
}
