/*
 * Sends race requests for a screen: fetching an entry record, joining a race, daily sign-in and
 * reporting a task reward. Each method calls the inherited launch with three lambdas. The first
 * wraps a getApi() call in execute, the second branches on Result.Success or Result.Failure, and
 * the third shows a generic network toast. Only successful data reaches the caller's onSuccess.
 * joinRace can first play a video through AdBaseActivity, and startSign chains a confirmEarnGold
 * request whose success stores the sign date in shared preferences.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.data.net.ApiService
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadDialogUtils
import com.jallenia.base.util.Utils
import java.util.HashMap
import unnamed.ToastUtils2

/**
 * The repository type is a star projection, and every method here reaches the server through
 * getApi() instead of a repository.
 */
class RaceActivityPresenter : BasePresenter<BaseRepository<*>>() {

    /**
     * 获取比赛记录
     */
    fun getEntryRecord(activity: Activity?, params: HashMap<String, Int>, onSuccess: (RaceBean) -> Unit) {
        // A null activity stops the call before the loading dialog is created or any request is
        // sent, because the dialog is built on the activity.
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
            return
        }
        // The dialog is closed on every path that launch reports: in the result lambda whatever
        // the Result, and in the error lambda.
        LoadDialogUtils.createLoadingDialog(activity, "加载中")
        launch(
            { execute { getApi().getEntryRecord(params) } },
            {
                LoadDialogUtils.closeDialog()
                when (it) {
                    is Result.Success -> {
                        // Only a Success result passes its RaceBean to the caller; a Failure
                        // result only shows its errorMsg.
                        onSuccess(it.data)
                    }
                    is Result.Failure -> {
                        ToastUtils2.ui(it.errorMsg)
                    }
                    else -> {}
                }
                LoadDialogUtils.closeDialog()
            },
            {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
                LoadDialogUtils.closeDialog()
            }
        )
    }

    /**
     * 加入比赛
     */
    fun joinRace(activity: Activity?, params: HashMap<String, Int>, onSuccess: () -> Unit) {

        /**
         * 加入比赛申请
         */
        fun requestJoinRace(params: HashMap<String, Int>, activity: Activity?, onSuccess: () -> Unit) {
            // The ad and no-ad branches share this local function, so the request and its
            // callbacks stay the same in both. onSuccess runs only after a Success result, right
            // after the server's message is shown.
            launch(
                { execute { getApi().joinRace(params) } },
                {
                    LoadDialogUtils.closeDialog()
                    when (it) {
                        is Result.Success -> {
                            LoadDialogUtils.closeDialog()
                            ToastUtils2.ui(it.data.message)
                            onSuccess()
                        }
                        is Result.Failure -> {
                            ToastUtils2.ui(it.errorMsg)
                        }
                        else -> {}
                    }
                },
                {
                    ToastUtils2.ui("当前网络不稳定，请重新操作")
                }
            )
        }

        // With ads on, the request is sent only from the startVideo callback, so the join waits on
        // the video flow. The cast needs the activity to be an AdBaseActivity.
        if (ProjectConfig.config.isShowAd){
            if (activity == null) {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
                return
            }
            (activity as AdBaseActivity<*, *>).startVideo {
                requestJoinRace(params, activity, onSuccess)
            }
        }else{
            // With ads off, activity may be null here; requestJoinRace still calls onSuccess.
            requestJoinRace(params, activity, onSuccess)
        }

    }
    /**
     *  签到
     */
    fun startSign(activity: Activity?, onSuccess: (EarnGoldBean) -> Unit) {
        launch(
            {
                execute {
                    getApi().startSign()
                }
            },
            {
                when (it) {
                    is Result.Success -> {
                        // The sign response is kept here because the nested launch's result lambda
                        // rebinds it. onSuccess therefore gets the sign data, not the confirmation
                        // result.
                        val data = it.data
                        val lastDate =
                            CacheUtil.getSharedPreferences(Utils.app, "sign:lastDate")
                        // If the stored date equals TimeUtil.localData, today's sign was already
                        // confirmed. In that case the else branch passes the data on without a
                        // confirmation request. Any other stored value, including none, goes
                        // through confirmation.
                        if (lastDate != TimeUtil.localData) {
                            // When ads are required and no video is ready, a load is requested and
                            // a toast shown, and nothing is confirmed.
                            if (it.data.requiredAds == true && !(activity as AdBaseActivity<*, *>).isVideoReady()) {
                                (activity as AdBaseActivity<*, *>).loadExpressAd()
                                ToastUtils2.ui("当前网络不稳定，请重新操作")
                                // Leaving only the result lambda means onSuccess is not called,
                                // and the stored date stays unchanged for the next attempt.
                                return@launch
                            }
                            launch(
                                {
                                    execute {
                                        // Here `it` is the outer Success result, not the inner
                                        // one. confirmEarnGold is called with an empty second
                                        // argument.
                                        getApi().confirmEarnGold(
                                            it.data.earnGoldId,
                                            ""
                                        )
                                    }
                                },
                                {
                                    when (it) {
                                        is Result.Success -> {
                                            // The date is written only after the confirmation
                                            // succeeds. A failed or errored confirmation leaves
                                            // the next same-day sign to confirm again.
                                            CacheUtil.putSharedPreferences(Utils.app, "sign:lastDate", TimeUtil.localData)
                                            onSuccess(data)
                                        }
                                        is Result.Failure -> {
                                            ToastUtils2.ui(it.errorMsg)
                                        }
                                        else -> {}
                                    }
                                },
                                {
                                    ToastUtils2.ui("当前网络不稳定，请重新操作")
                                })
                        } else {
                            onSuccess(data)
                        }
                    }
                    is Result.Failure -> {
                        ToastUtils2.ui(it.errorMsg)
                    }
                    else -> {}
                }
            },
            {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            })
    }

    /**
     * 获取任务奖励
     */
    fun receiveTaskReward(activity: Activity?, params: HashMap<String, String>, onSuccess: () -> Unit) {
        // Unlike the other requests, reportTaskStatus takes String-valued params.
        launch(
            { execute { getApi().reportTaskStatus(params) } },
            {
                when (it) {
                    is Result.Success -> {
                        ToastUtils2.ui(it.data.message)
                        // The activity must be non-null on success, and it is finished before
                        // onSuccess runs.
                        activity!!.finish()
                        onSuccess()
                    }
                    is Result.Failure -> {
                        ToastUtils2.ui(it.errorMsg)
                    }
                    else -> {}
                }
            },
            {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            }
        )
    }




}
