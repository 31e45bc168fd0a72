/*
 * Suspending function that StartSignLaunch's third launch callback hands each Throwable to.
 */
package com.jallenia.base.presenter

internal suspend fun startSignErrorHandler(e: Throwable) {
}
