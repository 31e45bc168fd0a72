package com.jallenia.base.base

// Errors from the point-info request are ignored.
suspend fun ignorePointInfoError(e: Throwable) {
}
