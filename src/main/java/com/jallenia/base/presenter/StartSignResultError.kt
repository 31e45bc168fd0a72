/*
 * Swallows errors from handling the sign-in result without any response.
 */
package com.jallenia.base.presenter

private fun onStartSignResultError(e: Throwable) {
    // 出错时不做处理
}
