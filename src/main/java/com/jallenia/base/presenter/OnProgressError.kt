/*
 * Progress error callback with an empty body, so any error passed in is discarded.
 */
package com.jallenia.base.presenter

private suspend fun onProgressError(error: Throwable) {
    // 出错时不做处理
}
