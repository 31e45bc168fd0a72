/*
 * For a failed submission, shows the retry toast and then calls the caller's onError.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils2

class SubmitIdiomDetailErrorHandler(
    private val onError: () -> Unit,
) {
    suspend operator fun invoke(e: Throwable) {
        ToastUtils2.ui("当前网络不稳定，请重新操作")
        onError()
    }
}
