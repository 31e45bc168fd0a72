/*
 * Handles the outcome of a daily sign-in for the earn page presenter. On success it stores today's
 * date under "sign:lastDate", advances the presenter's streak and saves the returned point and
 * money totals into the stored user. It then shows a sign dialog. The dialog's confirm callback
 * shows an interstitial ad and reports a per-day event. Its close callback refreshes the page from
 * the presenter's cached info and shows an interstitial. On failure it shows the error and
 * refreshes the page; startSignDetail only reorders the arguments.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal suspend fun EarnFragmentPresenter.startSignResult(
    result: Result<GetGoldBean>,
    earnPageInfo: Result<EarnGoldBean>,
    mActivity: Activity?,
) {
    if (result is Result.Success) {
        CacheUtil.updateSharedPreferences(Utils.getApp(), "sign:lastDate", TimeUtil.getLocalData())
        // The day shown comes from the loaded page info, not from the incremented field. For
        // example, continuityDays 2 gives day 3. earnPageInfo must be a Success here, or the cast
        // throws.
        val currentDay = (earnPageInfo as Result.Success).data.continuityDays + 1
        // Bumps the presenter's cached info so the close callback's refresh shows the new streak;
        // earnGoldInfo must be non-null.
        earnGoldInfo!!.continuityDays++

        val userBean = UserInfoManager.getUserInfo(Utils.getApp()).apply {
            // The stored user takes the totals returned by the sign response, replacing its
            // previous values.
            point = result.data.point
            money = result.data.money
        }
        UserInfoManager.saveUserBean(context = Utils.getApp(), userBean)
        // With no activity, the user is already credited and saved, but no dialog appears, only a
        // network-retry toast.
        mActivity?.let { activity ->
            DialogHelper.showSignDialog(
                activity,
                currentDay,
                result.data.receivePoint,
                {
                    // 领取成功处理
                    // 展示插页广告
                    if (mActivity == null) {
                        ToastUtils2.ui("当前网络不稳定，请重新操作")
                    } else {
                        (mActivity as AdBaseActivity<*, *>).startInterstitial(false)
                    }

                    // 准备要上报的数据
                    val reportParams = mapOf(
                        "point" to userBean.point.toString(),
                    )
                    // 根据签到天数，上报对应的事件ID
                    when (currentDay) {
                        // Only days 1 to 7 report an event, so day 8 or later reports nothing. The
                        // payload is JSON of the new point total, such as {"point":"120"}.
                        1 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_1_point", JSON.toJSONString(reportParams))
                        2 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_2_point", JSON.toJSONString(reportParams))
                        3 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_3_point", JSON.toJSONString(reportParams))
                        4 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_4_point", JSON.toJSONString(reportParams))
                        5 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_5_point", JSON.toJSONString(reportParams))
                        6 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_6_point", JSON.toJSONString(reportParams))
                        7 -> AdHelperJ.onEvent(mActivity!!, "daily_reward_7_point", JSON.toJSONString(reportParams))
                    }
                },
                {
                    //关闭回调 弹出插页广告
                    // 通过接口回调，通知视图层更新数据
                    earnFragmentViewInterface?.initEarnPageData(earnGoldInfo!!)
                    // 展示插页广告
                    if (mActivity == null) {
                        ToastUtils2.ui("当前网络不稳定，请重新操作")
                    } else {
                        (mActivity as AdBaseActivity<*, *>).startInterstitial(false)
                    }
                }
            )
        } ?: run {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
        }
    } else {
        // A sign that did not go through says why and leaves the page with the loaded status.
        ToastUtils2.showResultError(result)
        earnFragmentViewInterface?.initEarnPageData(earnGoldInfo!!)
    }
}

/**
 * Same as startSignResult, with the page info and sign result given in the other order.
 */
internal suspend fun EarnFragmentPresenter.startSignDetail(earnPageInfo: Result<EarnGoldBean>, result: Result<GetGoldBean>, activity: Activity?) =
    startSignResult(result, earnPageInfo, activity)
