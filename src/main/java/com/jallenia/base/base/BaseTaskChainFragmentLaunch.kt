package com.jallenia.base.base

import com.jallenia.base.util.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * BaseTaskChainFragment 的异步封装
 */
internal suspend fun <T> launch(
    block: suspend () -> T,
    onSuccess: suspend (T) -> Unit,
    onError: suspend (Throwable) -> Unit
) {
    // runCatching also catches CancellationException; it is thrown on, so a cancelled scope stops
    // without reaching onError.
    runCatching {
        // Only block runs on IO; onSuccess and onError resume on the caller's dispatcher, so they
        // may touch views.
        withContext(Dispatchers.IO) {
            block()
        }
    }.onSuccess {
        onSuccess(it)
    }.onFailure {
        if (it is CancellationException) throw it
        LogUtil.e(it)
        onError(it)
    }
}
