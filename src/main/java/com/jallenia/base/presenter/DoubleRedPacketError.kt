/*
 * Ignores the throwable and shows a network-unstable toast for every failure.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils

internal suspend fun handleDoubleRedPacketError(e: Throwable) {
    ToastUtils.show("当前网络不稳定，请重新操作")
}
