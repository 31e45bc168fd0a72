/*
 * Shared failure reporters for the withdraw-method callback: each passes false, a message and the
 * fixed value 3.
 */
package com.jallenia.walke.dialog

fun reportWithdrawMethodError(
    withdrawMethodCallBack: (Boolean, String, Int) -> Unit
) {
    withdrawMethodCallBack(false, "请求错误，未知异常", 3)
}

fun reportWithdrawMethodMessage(
    withdrawMethodCallBack: (Boolean, String, Int) -> Unit,
    msg: String
) {
    withdrawMethodCallBack(false, msg, 3)
}
