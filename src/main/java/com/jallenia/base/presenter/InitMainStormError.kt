/*
 * Takes a throwable and ignores it; the function just returns Unit.
 */
package com.jallenia.base.presenter

suspend fun initMainStormError(e: Throwable) = Unit
