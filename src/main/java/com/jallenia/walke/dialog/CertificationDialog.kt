package com.jallenia.walke.dialog

import android.text.TextUtils
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ToastUtils2
import java.util.HashMap

class CertificationDialog {
    private suspend fun getWithdrawAgreementUrl(callback: (Boolean, String) -> Unit) {
        runCatching {
            getApi().withdrawAgreement(HashMap())
        }.onSuccess {
            if (it.code == 200) {
                callback(true, it.data.url)
            } else {
                callback(false, "")
            }
        }.onFailure {
            callback(false, "")
        }
    }

    /**
     * Submits a withdrawal request. The dialog's submitting flag is cleared on every outcome,
     * including a thrown request, so the dialog is never left stuck submitting.
     */
    private suspend fun withdrawOne(mobile: String, realName: String, idCardNo: String, withdrawMoney: String, withdrawMethod: String, dialog: CertificationDialog, callback: (Boolean, String) -> Unit) {
        runCatching {

            val map = HashMap<String, String>()
            map["mobile"] = mobile
            map["realName"] = realName
            map["idCardNo"] = idCardNo
            map["withdrawMoney"] = withdrawMoney
            // Sends an empty oaid when none has been stored under "oaid".
            map["oaid"] = MMKVUtil.get("oaid", "") as String
            map["withdrawMethod"] = withdrawMethod
            getApi().withdrawSubmit(map)
        }.onSuccess {
            dialog.setSubmitting(false)
            if (it.code == 200) {
                // On success the cached user is updated from the server's returned point and money
                // values, and hasWithdraw is set to 1, then saved.
                val userBean = UserInfoManager.getUserInfo(Utils.app)
                userBean.hasWithdraw = 1
                userBean.point = it.data.point
                userBean.money = it.data.money
                UserInfoManager.saveUserBean(Utils.app, userBean)
                // Unlike the error paths, this success callback is not switched to
                // Dispatchers.Main, so it runs on whatever dispatcher the caller used.
                callback(true, it.data.tips)
            } else {
                if (!TextUtils.isEmpty(it.msg)) {
                    withContext(Dispatchers.Main) {
                        callback(false, it.msg)
                    }
                } else {
                    // An error response with an empty msg still reports failure, using a fixed
                    // fallback message.
                    withContext(Dispatchers.Main) {
                        ReportUnknownErrorCallback(callback)
                    }
                }
            }
        }.onFailure {
            dialog.setSubmitting(false)
            // A network or parse failure shows a toast and never invokes the callback.
            withContext(Dispatchers.Main) {
                ShowEditNetworkErrorToast()
            }
        }
    }

    private fun ReportUnknownErrorCallback(callback: (Boolean, String) -> Unit) {
        callback(false, "请求错误，未知异常")
    }

    private fun ShowEditNetworkErrorToast() {
        ToastUtils2.showShort("请求错误，请检查网络")
    }
}
