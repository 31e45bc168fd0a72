/*
 * Copies point and money from a successful point-info result onto the stored user bean, then saves
 * it; a non-success result changes nothing.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils

suspend fun applyPointInfo(result: Result<PointInfo>) {
    if (result is Result.Success) {
        val userBean = UserInfoManager.getUserInfo(Utils.app)
        userBean.run {
            point = result.data.point
            money = result.data.money
        }
        UserInfoManager.saveUserBean(Utils.app, userBean)
    }
}
