/*
 * Runs the daily sign-in check on a fetched earn-page result, comparing the cached sign date with
 * today's local date. It either launches startSignPreload and passes its result to
 * myFragmentPresenterStartSignSuccess, or hands the data to onSuccess at once.
 */
package com.jallenia.base.presenter

import android.app.Activity

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils

internal fun MyFragmentPresenter.myFragmentPresenterStartSign(
    activity: Activity?,
    onSuccess: (earnGoldInfo: EarnGoldBean) -> Unit,
    earnPageInfo: Result<EarnGoldBean>
) {
    // A non-Success result does nothing, so onSuccess is never called.
    if (earnPageInfo is Result.Success) {
        val earnGoldInfo = earnPageInfo.data
        //渠道是首页弹出签到弹窗处理
        if (activity?.packageName == "com.csxc.chargewelfare") {
            onSuccess(earnGoldInfo)
            if (AppInfo.channel == "003" || AppInfo.channel == "004") return
        }
        //签到业务逻辑
        val lastSignDate = CacheUtil.getSharedPreferences(Utils.app, "sign:lastDate")

        // A match with today's value means the user has already signed today, so only onSuccess
        // runs; the success path stores today's value under this key.
        if (lastSignDate != TimeUtil.getLocalData()) { // 用时间判断是否处罚了签到

            launch(block = { startSignPreload() }, onSuccess = { result ->
                myFragmentPresenterStartSignSuccess(result, earnPageInfo, earnGoldInfo, activity, onSuccess)
            })
        } else {
            onSuccess(earnGoldInfo)
        }
    }
}
