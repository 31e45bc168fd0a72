/*
 * Invokes the suspend block in the calling coroutine, launching nothing new, and returns its
 * value.
 */
package com.jallenia.base.base

import kotlinx.coroutines.CoroutineScope

suspend fun <T> CoroutineScope.launchBlock(block: suspend () -> T): T {
    return block.invoke()
}
