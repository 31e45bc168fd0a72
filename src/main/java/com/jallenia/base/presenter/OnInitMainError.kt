/*
 * Error callback for main initialisation that ignores the throwable and returns at once.
 */
package com.jallenia.base.presenter

private suspend fun onInitMainError(throwable: Throwable) {
    // 出错时不做处理
}
