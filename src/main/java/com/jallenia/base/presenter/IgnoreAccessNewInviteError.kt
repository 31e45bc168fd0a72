/*
 * Accepts a throwable and does nothing with it, so errors pass silently.
 */
package com.jallenia.base.presenter

internal suspend fun ignoreAccessNewInviteError(e: Throwable) {
    // no-op
}
