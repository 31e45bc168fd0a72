/*
 * Completes a successful sign: stores today's date, advances the streak, saves the returned point
 * and money on the user, then shows the sign dialog with onSuccess passed to both handlers.
 */
package com.jallenia.base.presenter

import android.app.Activity

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils

internal fun MyFragmentPresenter.myFragmentPresenterStartSignSuccess(
    result: Result<GetGoldBean>,
    earnPageInfo: Result<EarnGoldBean>,
    earnGoldInfo: EarnGoldBean,
    activity: Activity?,
    onSuccess: (earnGoldInfo: EarnGoldBean) -> Unit
) {
    // A non-Success result leaves the cached date unchanged, so the next check on the same day
    // tries signing again.
    if (result is Result.Success) {
        //缓存最后一次的签到时间
        CacheUtil.updateSharedPreferences(
            Utils.app, "sign:lastDate",
            TimeUtil.getLocalData()
        )
        // The cast relies on the caller having matched Success, and the caller passes
        // earnPageInfo.data as earnGoldInfo, so day must be read before the increment below: a
        // streak of 4 gives day 5 and a stored 5, while the reverse order would give day 6.
        val day = (earnPageInfo as Result.Success).data.continuityDays + 1 //连续签到
        earnGoldInfo.continuityDays += 1 //连续签到

        val userInfo: UserBean = UserInfoManager.getUserInfo(Utils.app)
        userInfo.point = result.data.point
        userInfo.money = result.data.money
        UserInfoManager.saveUserBean(Utils.app, userInfo)

        DialogHelper.showSignDialog(
            activity!!,
            day,
            result.data.receivePoint,
            signDialogConfirm(activity, this, earnPageInfo, userInfo, earnGoldInfo, onSuccess),
            signDialogCancel(onSuccess, earnGoldInfo, activity)
        )
    }

}
