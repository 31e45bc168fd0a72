/*
 * Shows one fixed toast whenever double mode fails; the error itself is ignored.
 */
package com.jallenia.base.presenter

import unnamed.ToastUtils

internal fun handleDoubleModeError(@Suppress("UNUSED_PARAMETER") e: Throwable) {
    ToastUtils.show("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c")
}
