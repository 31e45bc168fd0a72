/*
 * Ignores any error raised while starting a sign-in, with no response.
 */
package com.jallenia.base.presenter

private fun onStartSignError(e: Throwable) {
    // 出错时不做处理
}
