/*
 * Serves a lucky-turntable screen and a daily sign-in flow: it loads turntable data, runs draws,
 * passes turntable rewards to a shared receive routine, and signs the user in. Each request is a
 * launch call whose execute block returns a Result. A success lambda then branches on
 * Result.Success, and an error lambda handles thrown failures. Sign-in chains up to three
 * requests: page info, then doSign only when the cached "sign:lastDate" differs from today, then a
 * doubled reward after a rewarded video. Each successful sign request writes the server's point
 * and money back through UserInfoManager, and the cached date keeps the same day from being signed
 * twice.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LoadDialogUtils
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

class LuckFragmentPresenter: BasePresenter<BaseRepository<*>>() {

    /*大转盘页面请求*/
    fun getTurntableData(activity: Activity?, onSuccess: (luckBean: LuckBean) -> Unit) {
        // A null activity shows the network toast and returns before any loading dialog or
        // request, so onSuccess is never called.
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // The loading dialog opened here is closed after onSuccess on success, else with the error
        // shown.
        LoadDialogUtils.createLoadingDialog(activity, "数据加载中")
        launch({
            execute {
                // The request is sent with an empty parameter map.
                val map = HashMap<String, Int>()
                api.turntableInfo(map)
            }
        },
            onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        // The callback runs while the loading dialog is still showing; the dialog
                        // is closed right after it.
                        onSuccess(result.data)
                        LoadDialogUtils.closeDialog()
                    }
                    else -> {
                        // Any result other than Success is shown through showResultError, and the
                        // dialog still closes so the screen is not left blocked.
                        ToastUtils2.showResultError(result)
                        LoadDialogUtils.closeDialog()
                    }
                }
            },
            onError = {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                LoadDialogUtils.closeDialog()
            })
    }

    /*领取转盘奖励*/
    fun showReceivePoint(
        activity: Activity?,
        receivePoint: Int,
        point: Int,
        money: Float,
        memberMoney: Int,
        onSuccess: () -> Unit
    ) {
        // Same guard as above: nothing is received and onSuccess is skipped when the activity is
        // null.
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // Turntable rewards go through the shared receive flow with no double secret, no video and
        // no ad.
        commonReceivePoint(
            activity = activity,
            doubleSecret = "",
            needVideo = false,
            receivePoint = receivePoint,
            point = point,
            money = money,
            doubleNum = memberMoney,
            showAd = false
        )
        // This is called as soon as commonReceivePoint returns, without looking at any result from
        // it.
        onSuccess()
    }

    /**
     * Activity is not checked up front here; null checks happen inside each callback. onSuccess
     * gets the page bean in three cases: already signed today, after the doubled reward succeeds,
     * or when the sign dialog is cancelled. It is not called if any request fails.
     */
    fun startSign(activity: Activity?, onSuccess: (resultPageBean: EarnGoldBean) -> Unit) {
        launch({
            execute {
                val map = HashMap<String, String>()
                api.getEarnGoldInfo(map)
            }
        }, { earnPageInfo ->
            when (earnPageInfo) {
                is Result.Success -> {
                    //获取今日是否签到
                    val earnGoldInfo = earnPageInfo.data/*当前签到数据页面信息 用于display ui*/
                    // This is the date of the last successful doSign on this device. It is
                    // compared as a value against TimeUtil.getLocalData().
                    val lastDateByFlag =
                        CacheUtil.getSharedPreferences(Utils.app, "sign:lastDate")//客户端本地上次签到日期

                    //本地记录的签到日期不是今天时调用签到接口
                    if (lastDateByFlag != TimeUtil.getLocalData()) {
                        // Reached only when the dates differ, e.g. cached yesterday against today;
                        // equal dates go straight to the else branch below.
                        launch({
                            execute {
                                val map = HashMap<String, String>()
                                api.doSign(map)
                            }
                        }, {
                            // The cached date is refreshed only on Success. A failed doSign
                            // therefore leaves the old date, and the next call tries to sign
                            // again.
                            when (it) {
                                is Result.Success -> {
                                    //刷新签到日期
                                    CacheUtil.updateSharedPreferences(
                                        Utils.app, "sign:lastDate",
                                        TimeUtil.getLocalData()
                                    )
                                    val data = it.data/*签到成功领取数据*/
                                    // The streak is bumped locally on the page bean so the dialog
                                    // and callers see the new count without refetching page info.
                                    earnGoldInfo.continuityDays =
                                        earnGoldInfo.continuityDays + 1
                                    val userInfo = UserInfoManager.getUserInfo(Utils.app)
                                    // Point and money are replaced with the totals returned by the
                                    // server, not added to the stored values.
                                    userInfo.point = data.point
                                    userInfo.money = data.money
                                    UserInfoManager.saveUserBean(Utils.app, userInfo)
                                    // This check comes after the user info is saved, so with a
                                    // null activity the sign result is still stored but no dialog
                                    // is shown and onSuccess is not called.
                                    if (activity == null) {
                                        ToastUtils2.show("当前网络不稳定，请重新操作")
                                        return@launch
                                    }
                                    //显示签到弹窗
                                    DialogHelper.showSignDialog(
                                        activity,
                                        earnGoldInfo.continuityDays,
                                        data.receivePoint,
                                        listener = { signDialog ->
                                            if (activity == null) {
                                                ToastUtils2.show("当前网络不稳定，请重新操作")
                                                return@showSignDialog
                                            }
                                            (activity as AdBaseActivity<*, *>).startVideo(
                                                true,
                                                onShowAdCallback = {
                                                    //成功后调用领取接口
                                                    launch({
                                                        execute {
                                                            val map = HashMap<String, String>()
                                                            // The secret comes from the first page-info
                                                            // response, the same object as earnGoldInfo, not
                                                            // from the doSign result.
                                                            val signedSecret =
                                                                earnPageInfo.data.doubleSignedSecret
                                                            map["doublePointSecret"] = signedSecret
                                                            api.receiveDoubleSignPoint(map)
                                                        }}, {
                                                        // On failure the error is only toasted: the sign
                                                        // dialog stays open and onSuccess is not called.
                                                        when (it) {
                                                            is Result.Success -> {
                                                                val data = it.data
                                                                //关闭弹窗 刷新用户数据正常调用领取弹窗
                                                                signDialog.dismiss()
                                                                //刷新用户状态
                                                                userInfo.point = data.point
                                                                // As with doSign, the stored balances are
                                                                // overwritten with the doubled-reward response.
                                                                userInfo.money = data.money
                                                                UserInfoManager.saveUserBean(Utils.app,userInfo)
                                                                // Marks the page bean as doubled so the caller's UI
                                                                // can reflect that the doubled reward was taken.
                                                                earnGoldInfo.doubleSigned = 1 /*更新签到双倍领取标志*/
                                                                if (activity == null) {
                                                                    ToastUtils2.show("当前网络不稳定，请重新操作")
                                                                    return@launch
                                                                }
                                                                // The trailing lambda runs later from the common
                                                                // dialog and starts an interstitial then, not at
                                                                // display time.
                                                                DialogHelper.showCommonDialog(
                                                                    activity,
                                                                    false,
                                                                    data.receivePoint,
                                                                    data.point,
                                                                    data.money
                                                                ) {
                                                                    if (activity == null) {
                                                                        ToastUtils2.show("当前网络不稳定，请重新操作")
                                                                        return@showCommonDialog
                                                                    }
                                                                    (activity as AdBaseActivity<*, *>).startInterstitial(
                                                                        false
                                                                    )
                                                                }
                                                                // This runs right after the common dialog is shown,
                                                                // without waiting for the user to act on it.
                                                                onSuccess(earnGoldInfo)
                                                            }

                                                            else -> ToastUtils2.showResultError(it)
                                                        }
                                                    }, {
                                                    })
                                                }
                                            )
                                        },
                                        cancel = {
                                            onSuccess(earnGoldInfo)
                                            if (activity == null) {
                                                // On cancel the caller is notified first, so the
                                                // page still updates even when the activity is null
                                                // and the interstitial is skipped.
                                                ToastUtils2.show("当前网络不稳定，请重新操作")
                                                return@showSignDialog
                                            }
                                            //退出后继续展示插屏
                                            (activity as AdBaseActivity<*, *>).startInterstitial(
                                                false
                                            )
                                        }
                                    )
                                }

                                else -> ToastUtils2.showResultError(it)
                            }
                        }, {

                        })
                    } else {
                        // Already signed today by the local record, so the page info is passed
                        // through with no sign request.
                        onSuccess(earnGoldInfo)
                    }
                }

                else -> ToastUtils2.showResultError(earnPageInfo)
            }
        }, {

        })
    }

    /**
     * Runs one turntable draw. On a Success result the draw result goes to onSuccess. On a Failure
     * result or a thrown error, onError runs and a toast is shown.
     */
    fun turntableDraw(
        activity: Activity?,
        onSuccess: (resultBean: GetLuckBean) -> Unit,
        onError: () -> Unit
    ) {
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        launch({
            execute {
                val map = HashMap<String, Int>()
                // As with turntableInfo, the draw is requested with an empty parameter map.
                api.turntableDraw(map)
            }
        },
            onSuccess = { result ->
                when (result) {
                    is Result.Success -> {
                        // The two when blocks are independent, so a Result that is neither Success
                        // nor Failure calls neither callback.
                        onSuccess(result.data)
                    }
                    else -> {

                    }
                }
                when (result) {
                    is Result.Failure -> {
                        // onError fires before the server's errorMsg is toasted, mirroring the
                        // order in the network error branch.
                        onError()
                        ToastUtils2.show(result.errorMsg)
                    }
                    else -> {}
                }
            },
            onError = {
                onError()
                ToastUtils2.show("当前网络不稳定，请重新操作")
            })
    }
}
