/*
 * Submits an edited withdrawal application carrying the given identity fields and the stored oaid,
 * and reports the server's verdict through the callback. Non-success codes call back with false on
 * the Main dispatcher. A thrown exception, including a failed cast at the oaid lookup, only shows
 * a network toast and skips the callback.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.MMKVUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ToastUtils

suspend fun withdrawEdit(
    mobile: String,
    realName: String,
    idCardNo: String,
    withdrawApplyId: String,
    callback: (Boolean, String) -> Unit
) {
    runCatching {
        val httpParams = HashMap<String, String>().apply {
            put("mobile", mobile)
            put("realName", realName)
            put("idCardNo", idCardNo)
            put("withdrawApplyId", withdrawApplyId)
            put("oaid", MMKVUtil.get("oaid", "") as String)
        }
        getApi().withdrawEdit(httpParams)
    }.onSuccess {
        if (it.code == BaseResponse.SUCCESS_CODE) {
            // Runs on the caller's dispatcher rather than being switched to Main.
            callback.invoke(true, "")
        } else {
            it.msg.takeIf { m -> !TextUtils.isEmpty(m) }?.let { msg ->
                withContext(Dispatchers.Main) { callback.invoke(false, msg) }
            } ?: withContext(Dispatchers.Main) {
                callback.invoke(false, "请求错误，未知异常")
            }
        }
    }.onFailure {
        withContext(Dispatchers.Main) { ToastUtils.show("请求错误，请检查网络") }
    }
}
