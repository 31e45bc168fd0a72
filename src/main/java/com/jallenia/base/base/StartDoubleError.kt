/*
 * Shows one fixed toast message whatever the error is; the Throwable is never read.
 */
package com.jallenia.base.base

import unnamed.ToastUtils2

internal suspend fun onStartDoubleError(e: Throwable) {
    ToastUtils2.show("当前网络不稳定，请重新操作")
}
