/*
 * Fetches the withdrawal result with an empty parameter map and hands the returned log bean to the
 * callback on a success code. Other codes call back on Main with false and null. A thrown
 * exception only shows a toast.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ToastUtils

suspend fun withdrawQueryResult(
    callback: (Boolean, String, WithdrawLogBean?) -> Unit
) {
    runCatching {
        val httpParams = HashMap<String, String>()
        getApi().withdrawQueryResult(httpParams)
    }.onSuccess {
        if (it.code == BaseResponse.SUCCESS_CODE) {
            callback.invoke(true, "", it.data)
        } else {
            // A null or empty server message falls back to a fixed error text.
            it.msg.takeIf { m -> !TextUtils.isEmpty(m) }?.let { msg ->
                withContext(Dispatchers.Main) { callback.invoke(false, msg, null) }
            } ?: withContext(Dispatchers.Main) {
                callback.invoke(false, "请求错误，未知异常", null)
            }
        }
    }.onFailure {
        withContext(Dispatchers.Main) { ToastUtils.show("请求错误，请检查网络") }
    }
}
