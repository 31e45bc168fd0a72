/*
 * Applies a double-point start result: on success it marks the user as started, saves the user,
 * shows a toast, then passes the remaining seconds to the caller; on failure it shows the server's
 * error message.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal suspend fun handleDoublePointSuccess(
    userInfo: UserBean,
    onSuccess: (leftSeconds: Int) -> Unit,
    result: Result<StartDoubleBean>,
) {
    if (result is Result.Success) {
        // The flag is set on the passed-in bean before saving, so the caller's userInfo object
        // changes too.
        userInfo.startDoublePoint = 1
        UserInfoManager.saveUserBean(Utils.app, userInfo)
        ToastUtils2.showToast("双倍开启成功")
        onSuccess.invoke(result.data.leftSeconds)
    }
    // The two checks are separate, so a result that is neither Success nor Failure shows nothing.
    if (result is Result.Failure) {
        ToastUtils2.showToast(result.errorMsg)
    }
}
