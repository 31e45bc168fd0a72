/*
 * Handles a sign-in response. On success it records today as the last sign-in date, adds one to
 * the continuous-day count, saves the returned point and money into the user info, then shows the
 * sign dialog. The dialog's confirm and dismiss handlers receive the same earnGoldInfo and
 * onSignResult, while non-success results are ignored.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

/**
 * @param onSignResult 签到完成回调
 */
internal fun handleSignResult(
    result: Result<GetGoldBean>,
    earnPageInfo: Result<EarnGoldBean>,
    earnGoldInfo: EarnGoldBean,
    activity: Activity?,
    viewModel: IdiomFragmentPresenter,
    onSignResult:(earnGoldBean: EarnGoldBean)->Unit
) {
    if (result is Result.Success<GetGoldBean>) {
        CacheUtil.updateSharedPreferences(
            Utils.getApp(),
            "sign:lastDate",
            TimeUtil.getLocalData()
        )
        //当前连续签到天数
        var signCount = (earnPageInfo as Result.Success<EarnGoldBean>).data.continuityDays + 1
        // The same earnGoldInfo goes to both dialog handlers, so they see this incremented count.
        earnGoldInfo.continuityDays ++
        val userInfo = UserInfoManager.getUserInfo(Utils.getApp())
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
        //弹出签到窗口
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }

        DialogHelper.showSignDialog(
            activity,
            signCount,
            result.data.receivePoint,
            SignDialogConfirm(activity,viewModel,earnPageInfo, userInfo, earnGoldInfo, onSignResult),
            SignDialogDismiss(onSignResult,earnGoldInfo, activity)
        )
    }
}
