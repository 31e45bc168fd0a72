/*
 * Applies a successful double-reward response by storing its point and money in the saved user
 * info, then showing the reward dialog. A toast replaces the dialog when no activity is given, and
 * other results do nothing.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal fun applyReceiveDoubleResult(result:Result<GetGoldBean>, activity: Activity?) {
    if (result is Result.Success<GetGoldBean>) {
        var userInfo = UserInfoManager.getUserInfo(Utils.getApp())
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        // The balance is saved before the activity check, so it persists even when no dialog
        // appears.
        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
        if(activity == null){
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        DialogHelper.showCommonDialog(activity, false, result.data.receivePoint, userInfo.point, userInfo.money)
    }
}
