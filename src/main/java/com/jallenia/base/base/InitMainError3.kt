package com.jallenia.base.base

// Errors from the double-info request are ignored.
suspend fun initMainError3(e: Throwable) {
}
