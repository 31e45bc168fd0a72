/*
 * Turns server calls for earned gold, sign-in rewards and double-gold mode into changes the user
 * sees. Each method builds a request map, runs it through execute inside launch, and on
 * Result.Success writes the returned fields into the stored user info before showing a dialog or
 * calling back. Result.Failure shows the server's errorMsg as a toast, and launch's third lambda
 * shows a fixed network message. The two doubling methods first play a video through the host
 * AdBaseActivity and send their request only from its successBlock.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

class MyFragmentPresenter : BasePresenter<BaseRepository<*>>() {

    /**
     * Sends an empty parameter map; the callback gets the EarnGoldBean only on Success, so a
     * caller waiting on it hears nothing after a failure or error.
     */
    fun getEarnGoldData(onSuccess: ((EarnGoldBean) -> Unit) = {}) {
        launch({
            execute {
                val map = HashMap<String, String>()
                getApi().getEarnGoldInfo(map)
            }
        }, {
            if (it is Result.Success) {
                onSuccess(it.data)
            } else if (it is Result.Failure) {
                ToastUtils2.ui(it.errorMsg)
            }
        }, {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
        })
    }


    /**
     * 开启翻倍
     */
    fun startDoubleMode(activity: Activity?, onSuccess: ((Int) -> Unit) = {
        ToastUtils2.ui("开启双倍金币成功，您累计奖励已变更")
    }, onError: (() -> Unit) = {
        ToastUtils2.ui("当前网络不稳定，请重新操作")
    }) {
        // Read before the video plays for the check below; read again after success, so updates
        // made to the stored user info while the ad runs are kept.
        val userInfo = UserInfoManager.getUserInfo(Utils.app)
        // A stored startDoublePoint of 1 means the mode is already on, so no video is played and
        // onError runs instead of onSuccess.
        if (userInfo.startDoublePoint == 1) {
            ToastUtils2.ui("双倍金币模式已开启，赶紧赚金币吧~")
            onError.invoke()
            return
        }
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        // The activity must be an AdBaseActivity because startVideo lives there.
        val adBaseActivity = activity as AdBaseActivity<*, *>
        adBaseActivity.startVideo(true, successBlock = {
            launch({
                execute {
                    val map = HashMap<String, String>()
                    getApi().startDoubleMode(map)
                }
            }, {
                if (it is Result.Success) {
                    val userInfo = UserInfoManager.getUserInfo(Utils.app)
                    userInfo.openTime = it.data.openTime
                    userInfo.openType = it.data.openType
                    // Setting this flag to 1 is what makes the check above turn away later
                    // attempts.
                    userInfo.startDoublePoint = 1
                    UserInfoManager.saveUserBean(Utils.app, userInfo)
                    ToastUtils2.ui("开启双倍金币成功，您累计奖励已变更")
                    // Passes the seconds the server gives, for the home countdown.
                    onSuccess.invoke(it.data.leftSeconds)
                } else if (it is Result.Failure) {
                    ToastUtils2.ui(it.errorMsg)
                }
            }, {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            })
        })
    }

    fun startSign(activity: Activity?, onSuccess: (EarnGoldBean) -> Unit) {
        launch({
            execute {
                val map = HashMap<String, String>()
                getApi().receiveSignPoint(map)
            }
        }, {
            // The activity is checked only once the response has arrived; when it is null, the
            // rest of this block is skipped and the reward is neither saved nor shown.
            if (activity == null) {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
                return@launch
            }
            if (it is Result.Success) {
                val userInfo = UserInfoManager.getUserInfo(Utils.app)
                // The response's point and money overwrite the stored values rather than adding to
                // them.
                userInfo.point = it.data.point
                userInfo.money = it.data.money
                UserInfoManager.saveUserBean(Utils.app, userInfo)
                // The dialog gets the amount just received plus the new totals from the same
                // response.
                DialogHelper.showCommonDialog(activity, false, it.data.receivePoint, it.data.point, it.data.money)
                // refresh the earn data after signing in
                getEarnGoldData(onSuccess)
            } else if (it is Result.Failure) {
                ToastUtils2.ui(it.errorMsg)
            }
        })
    }

    /**
     * 双倍金币
     */
    fun doubleSign(activity: Activity?, doubleSecret: String,onSuccess: (() -> Unit)) {
        // This check runs before the video, so with a null activity no video is played and no
        // request is sent.
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        val adBaseActivity = activity as AdBaseActivity<*, *>
        adBaseActivity.startVideo(successBlock = {
            launch({
                execute {
                    val map = HashMap<String, String>()
                    // The secret passed in is the only request parameter.
                    map["doublePointSecret"] = doubleSecret
                    getApi().receiveDoubleSignPoint(map)
                }
            }, {
                if (it is Result.Success) {
                    // The stored user info is updated before the activity check below, so points
                    // and money are saved even when no dialog can be shown.
                    val userInfo = UserInfoManager.getUserInfo(Utils.app)
                    userInfo.point = it.data.point
                    userInfo.money = it.data.money
                    UserInfoManager.saveUserBean(Utils.app, userInfo)
                    if (activity == null) {
                        ToastUtils2.ui("当前网络不稳定，请重新操作")
                        return@launch
                    }
                    DialogHelper.showCommonDialog(
                        activity,
                        false,
                        it.data.receivePoint,
                        it.data.point,
                        it.data.money
                    )
                    // onSuccess takes no value and runs only after the dialog has been shown.
                    onSuccess.invoke()
                } else if (it is Result.Failure) {
                    ToastUtils2.ui(it.errorMsg)
                }
            }, {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            })
        })
    }
}
