/*
 * Copies point and money from a successful point-info result into the stored user info, then saves
 * that user info back.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils

suspend fun initMainPointInfoSuccess(result: Result<PointInfo>) {
    // Any other kind of Result leaves the stored user info untouched.
    if (result is Result.Success) {
        val userInfo = UserInfoManager.getUserInfo(Utils.app)
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserInfoManager.saveUserBean(Utils.app, userInfo)
    }
}
