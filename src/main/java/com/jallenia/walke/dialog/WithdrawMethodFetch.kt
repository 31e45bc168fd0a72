/*
 * Fetches the withdraw method and reports it through the callback; if the request throws, it only
 * shows a network-error toast and never calls back.
 */
package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WithdrawMethodFetch(private val callback: (success: Boolean, msg: String, withdrawMethod: Int) -> Unit) {
    suspend fun fetch() {
        val params = HashMap<String, String>()
        val response = kotlin.runCatching { getApi().getWithdrawMethod(params) }.getOrNull()
        if (response == null) {
            withContext(Dispatchers.Main) { NetworkErrorToast.show() }
            return
        }
        if (response.code == BaseResponse.SUCCESS_CODE) {
            // On success the callback runs in the caller's own coroutine context.
            callback(true, "", response.data.withdrawMethod)
            return
        }

        val responseMessage = response.msg
        // Failure passes the server message, or an empty one, with method 0 on the main thread.
        if (!TextUtils.isEmpty(responseMessage)) {
            withContext(Dispatchers.Main) { callback(false, responseMessage.toString(), 0) }
        } else {
            withContext(Dispatchers.Main) { callback(false, "", 0) }
        }
    }
}
