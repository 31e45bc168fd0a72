/*
 * Reports any failure to start a sport with a network-retry toast.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils2

private fun onStartSportError(e: Throwable) {
    ToastUtils2.ui("当前网络不稳定，请重新操作")
}
