/*
 * Takes any throwable and discards it without logging or rethrowing.
 */
package com.jallenia.base.presenter

internal suspend fun ignoreTuiaGameError(e: Throwable) {
    // no-op
}
