/*
 * The error handler for the double-point launch, which quietly ignores any failure.
 */
package com.jallenia.base.presenter

class IdiomDoublePointNoopCatch : suspend (Throwable) -> Unit {
    override suspend operator fun invoke(e: Throwable) { }
}
