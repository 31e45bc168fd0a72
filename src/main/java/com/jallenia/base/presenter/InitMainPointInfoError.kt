/*
 * Accepts a throwable and does nothing with it, returning Unit.
 */
package com.jallenia.base.presenter

suspend fun initMainPointInfoError(e: Throwable) = Unit
