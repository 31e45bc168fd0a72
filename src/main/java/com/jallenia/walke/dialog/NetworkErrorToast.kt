/*
 * Shows one fixed network-error message as a toast through ToastUtils2.
 */
package com.jallenia.walke.dialog

import unnamed.ToastUtils2

internal object NetworkErrorToast {
    fun show() {
        ToastUtils2.show("请求错误，请检查网络")
    }
}
