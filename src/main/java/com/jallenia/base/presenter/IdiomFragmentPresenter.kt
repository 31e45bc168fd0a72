/*
 * Wraps the network calls behind an idiom-guessing screen: loading a puzzle, submitting an answer,
 * checking and claiming an extra reward, signing in, and claiming doubled sign-in points. Each
 * call puts its parameters into a string map and runs the request through launch with an execute
 * block. launch takes a request block, a handler for the returned Result (Success or Failure), and
 * a lambda for thrown errors. Methods that take an Activity show a toast and stop when it is null.
 * Several of them cast it to AdBaseActivity, so callers must pass that subtype or the cast throws.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadDialogUtils
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2
import android.app.Dialog
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import java.util.HashMap

class IdiomFragmentPresenter : BasePresenter<BaseRepository<*>>() {

    fun getIdiomDetail(
        activity: Activity?,
        idiomTemplateId: Int,
        success: (IdiomGuessDetail) -> Unit
    ) {
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        // The loading dialog is closed in both the result handler and the error lambda, so it
        // never stays open after the request ends.
        LoadDialogUtils.createLoadingDialog(activity, "数据加载中")
        val hashMap = HashMap<String, String>()
        hashMap["number"] = idiomTemplateId.toString()
        // The puzzle is requested by its template id, which is sent as a string under the key
        // "number".
        launch({
            execute {
                api.idiomGuessDetail(hashMap)
            }
        }, { result ->
            if (result is Result.Success) {
                success(result.data)
            }
            if (result is Result.Failure) {
                ToastUtils2.ui(result.errorMsg)
            }
            // This runs after both checks, so the dialog closes on Success, on Failure, and on any
            // other Result.
            LoadDialogUtils.closeDialog()
        }, {
            LoadDialogUtils.closeDialog()
            ToastUtils2.ui("当前网络不稳定，请重新操作")
        })
    }

    /**
     * onError fires only when the request throws. A Failure result calls neither callback, so the
     * caller hears nothing back.
     */
    fun getRewardDetail(onSuccess: (IdiomExtraRewardBean?) -> Unit, onError: () -> Unit) {
        launch({
            execute {
                api.idiomExtraRewardStatus(HashMap<String, String>())
            }
        }, { result ->
            if (result is Result.Success) {
                onSuccess(result.data)
            }
        }, {
            onError()
        })
    }

    fun receiveExtraReward(activity: Activity?, money: Int, onSuccess: () -> Unit) {
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        // only the reward callback is passed, the other video options keep their defaults
        (activity as AdBaseActivity<*, *>).startVideo {
            // The request is sent only after the rewarded video fires its reward callback. A
            // Failure result is ignored silently, and only a thrown error shows a toast.
            val hashMap = HashMap<String, String>()
            hashMap["money"] = money.toString()
            launch({
                execute {
                    api.receiveIdiomExtraReward(hashMap)
                }
            }, { result ->
                if (result is Result.Success) {
                    onSuccess()
                }
            }, {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            })
        }
    }

    fun startSign(activity: Activity?, onSuccess: (GetGoldBean?) -> Unit) {
        launch({
            execute {
                api.doSign(HashMap<String, String>())
            }
        }, { result ->
            if (result is Result.Success) {
                val goldBean = result.data
                // Compares the cached last sign date with today's local date. If they differ,
                // tomorrow's gold is requested first, and its result is ignored. onSuccess then
                // gets the sign-in gold once that second request returns a Result. If that second
                // request throws, onSuccess is never called.
                val lastSignDate: String =
                    CacheUtil.getSharedPreferences(Utils.getApp(), "sign:lastDate")
                val currentDate: String = TimeUtil.getLocalData()
                if (lastSignDate != currentDate) {
                    //明日领取的金币
                    launch({
                        execute {
                            api.getTomorrowGold(HashMap<String, String>())
                        }
                    }, {
                        onSuccess(goldBean)
                    }, {
                    })
                } else {
                    //领取金币弹窗
                    onSuccess(goldBean)
                }
            }
        }, {
        })
    }

    fun submitIdiomDetail(
        activity: Activity?,
        answerRecordID: Int, answer: String,
        idiomOne: String, idiomTwo: String,
        count: Int,
        adViewGroup: (viewGroup: ViewGroup?) -> Unit = {},
        onSuccess: (IdiomGuessDetail) -> Unit, onError: () -> Unit
    ) {
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        val hashMap = HashMap<String, String>()
        // Only the record id and answer are sent; idiomOne, idiomTwo, count and adViewGroup go to
        // the result handler.
        hashMap["idiomGuessId"] = answerRecordID.toString()
        hashMap["answer"] = answer

        // The result handler receives the presenter itself, the count, the ad container callback
        // and both callbacks. The error handler receives only onError.
        launch({ submitIdiomDetailRequest(hashMap) }, SubmitIdiomDetailResultHandler(activity, idiomOne, idiomTwo, adViewGroup, this, count, onSuccess, onError)::invoke, SubmitIdiomDetailErrorHandler(onError)::invoke)
    }


    /**
     * Requests gold with no parameters and returns the wrapped Result instead of calling back.
     */
    private suspend fun signGold(): Result<GetGoldBean> {
        return execute {
            getApi().getGold(HashMap<String, String>())
        }
    }


    internal fun onSignDialog(
        signDialog: Dialog,
        activity: Activity?,
        earnPageInfo: Result<EarnGoldBean>,
        userInfo: UserBean,
        earnGoldInfo: EarnGoldBean?,
        onSuccess: (earnGoldBean: EarnGoldBean) -> Unit
    ) {
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo(true) {
                launch(block = {
                    val map = HashMap<String, String>()
                    map["doublePointSecret"] = (earnPageInfo as Result.Success).data.doubleSignedSecret
                    execute {
                        getApi().receiveDoubleSignPoint(map)
                    }
                }, success = {
                    when (it) {
                        is Result.Success -> {
                            // On success, the sign dialog is closed first. The returned point and
                            // money totals then replace the user's values and are saved.
                            signDialog.dismiss()
                            userInfo.point = it.data.point
                            userInfo.money = it.data.money
                            UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                            // Marks the doubling as used on the caller's EarnGoldBean. The !!
                            // requires the caller to pass a non-null earnGoldInfo here.
                            earnGoldInfo!!.doubleSigned = 1
                            if (activity == null) {
                                ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                return@launch
                            }
                            // Shows how many points were received plus the new totals. Closing
                            // this dialog starts a non-forced interstitial ad.
                            DialogHelper.showCommonDialog(
                                activity,
                                false,
                                it.data.receivePoint,
                                it.data.point,
                                it.data.money,
                                callBack = {
                                    if (activity == null) {
                                        ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                        return@showCommonDialog
                                    }
                                    (activity as AdBaseActivity<*, *>).startInterstitial(false)
                                })
                            // Runs right after the dialog is shown, without waiting for it to be
                            // closed.
                            onSuccess.invoke(earnGoldInfo)
                        }
                        else -> ToastUtils2.showResultError(it)
                    }
                }, error = {
                })

            }
    }


    private fun showInterstitialAfterSign(
        onSuccess: (earnGoldBean: EarnGoldBean) -> Unit,
        earnGoldInfo: EarnGoldBean,
        activity: Activity?,
    ) {
        // onSuccess runs before the Activity check, so the caller is notified even when the
        // interstitial cannot be shown.
        onSuccess.invoke(earnGoldInfo)
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startInterstitial(false)
    }
}
