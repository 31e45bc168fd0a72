/*
 * Handles a sign-in gold result. On success it saves today's date as the last sign date, raises
 * the continuity-day count, and stores the returned point and money in the saved user info. It
 * then shows a sign dialog whose confirm and cancel actions share earnGoldInfo and onSuccess. Any
 * non-success result is ignored.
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

class SignResultHandler(private val earnPageInfo: Result<EarnGoldBean>, private val earnGoldInfo: EarnGoldBean, private val activity: Activity?, private val presenter: RaceActivityPresenter, private val onSuccess:(earnGold: EarnGoldBean)->Unit) {
    suspend operator fun invoke(result: Result<GetGoldBean>) {
        if (result is Result.Success) {
            CacheUtil.updateSharedPreferences(Utils.getApp(), "sign:lastDate", TimeUtil.localData)
            // Requires earnPageInfo to be a Success, or the cast throws; continuityDays 3 gives 4.
            val newContinuityDays =
                (earnPageInfo as Result.Success).data.continuityDays + 1
            earnGoldInfo.continuityDays++
            val userInfo = UserInfoManager.getUserInfo(Utils.getApp())
            userInfo.point = result.data.point
            userInfo.money = result.data.money
            UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
            // Preferences and user info are already saved here, so a null activity only skips the
            // dialog.
            if (activity == null) {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
                return
            }

            DialogHelper.showSignDialog(
                context = activity,
                days = newContinuityDays,
                points = result.data.receivePoint,
                listener = SignConfirmAction(
                    activity = activity,
                    presenter = presenter,
                    earnPageInfo = earnPageInfo,
                    userInfo = userInfo,
                    earnGoldInfo = earnGoldInfo,
                    onSuccess= onSuccess
                ),
                cancel = SignCancelAction(
                    onSuccess = onSuccess,
                    earnGoldInfo = earnGoldInfo,
                    activity = activity
                )
            )
        }
    }
}
