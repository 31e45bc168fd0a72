/*
 * Shows a fixed unstable-network toast for any error and ignores the throwable itself.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils

internal suspend fun doubleSignNetworkError(e: Throwable) {
    ToastUtils.showToast("当前网络不稳定，请重新操作")
}
