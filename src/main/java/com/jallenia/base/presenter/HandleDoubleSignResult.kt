package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal suspend fun handleDoubleSignResult(
    activity: Activity?,
    onSuccess:() -> Unit,
    result: Result<GetGoldBean>
) {
    // The user's point and money are saved before the activity check, so the balance updates even
    // when no dialog can be shown.
    if (result is Result.Success) {
        // 更新用户信息
        val userInfo: UserBean = UserInfoManager.getUserInfo(Utils.getApp())
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)


        // With no activity there is no dialog and onSuccess is skipped, although the reward was
        // already stored.
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }

        // The cast assumes every non-null activity is an AdBaseActivity; this one package gets the
        // dialog with showAd set to false.
        if ((activity as AdBaseActivity<*, *>).getPackageName() == "com.cssf.chargerelaxed") {
            DialogHelper.showCommonDialog(
                activity, false,
                result.data.receivePoint, result.data.point, result.data.money, showAd = false
            )
        } else {
            DialogHelper.showCommonDialog(
                activity, false,
                result.data.receivePoint, result.data.point, result.data.money
            )
        }
        onSuccess()

    } else {
        // Failures show the server's error message, network errors a network message.
        ToastUtils2.showResultError(result)
    }
}
