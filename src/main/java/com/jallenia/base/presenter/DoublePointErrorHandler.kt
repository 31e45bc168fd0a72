/*
 * Shows one fixed network-instability toast when the double-point request fails.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils2

internal suspend fun handleDoublePointError(e: Throwable) {
    ToastUtils2.showToast("当前网络不稳定，请重新操作")
}
