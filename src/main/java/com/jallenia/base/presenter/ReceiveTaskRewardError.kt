/*
 * Shows a fixed retry toast whatever error is passed in.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils2

suspend fun receiveTaskRewardError(e: Throwable) {
    ToastUtils2.showToast("当前网络不稳定，请重新操作")

}
