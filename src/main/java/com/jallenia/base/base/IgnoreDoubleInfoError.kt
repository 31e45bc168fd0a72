package com.jallenia.base.base

// Errors from the double-info request are ignored.
suspend fun ignoreDoubleInfoError(e: Throwable) {
}
