/*
 * Handles the outcome of a sign-in request on the earn page, with one path for a fresh success and
 * one for any other result. On success it advances the fragment's streak, caches the streak and
 * reward in shared preferences and saves the server's balances before showing the sign dialog.
 * Otherwise it rebuilds that dialog from the cached values, and confirming it plays a video and
 * then requests the double reward. On the cancel paths and after a successful double reward, the
 * callback runs once the user closes the last dialog.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import unnamed.ToastUtils2
import com.jallenia.base.util.Utils

/**
 * Holds the fragment whose mEarnGoldBean, view interface and coroutine launcher it drives, plus
 * the callback that lets the task chain move on.
 */
class SignResultHandler(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val callback: () -> Unit
) {

    suspend fun handle(result: Result<GetGoldBean>) {
        // Read once so that either branch writes point and money into the same object before
        // saving it.
        val userInfo = UserInfoManager.getUserInfo(Utils.app)
        if (result is Result.Success) {
            // The !! throws if the earn data has not been loaded into the fragment yet.
            fragment.mEarnGoldBean!!.let { data ->
                data.continuityDays++
                val continueDays = data.continuityDays
                // The increment changes the shared bean in place, so a streak of 4 becomes 5 both
                // on the page and in the cached string "5" that the other branch reads back.
                CacheUtil.updateSharedPreferences(
                    Utils.app,
                    "sign:continueDays",
                    continueDays.toString()
                )
                CacheUtil.updateSharedPreferences(
                    Utils.app,
                    "sign:rewardPoints",
                    result.data.receivePoint.toString()
                )
                // Balances are taken from the response, not added locally, so they overwrite
                // whatever was stored.
                userInfo.point = result.data.point
                userInfo.money = result.data.money
                UserInfoManager.saveUserBean(Utils.app, userInfo)
                // Confirming hands the refreshed user info to signSuccessAction, and cancelling
                // re-renders the earn page with the new streak before continuing the chain.
                DialogHelper.showSignDialog(
                    fragment.requireActivity(),
                    continueDays,
                    result.data.receivePoint,
                    listener = signSuccessAction(fragment, userInfo) {
                        callback.invoke()
                    },
                    {
//                        退出奖励弹不弹
                        fragment.mMainFragmentViewInterface.renderEarnPage(fragment.mEarnGoldBean)
                        callback.invoke()
                    })
            }
        } else { //已签到流程
            // These keys are only written by the success branch, so the repeat dialog shows the
            // last streak and reward recorded on this device.
            val continueDaysStr = CacheUtil.getSharedPreferences(Utils.app, "sign:continueDays")
            val rewardPointsStr =
                CacheUtil.getSharedPreferences(Utils.app, "sign:rewardPoints")
            // An empty stored string means no prior successful sign-in was cached on this device,
            // so no repeat dialog is shown and the chain goes on; a null value gets past this check
            // and falls back to 0 below.
            if (continueDaysStr == "" || rewardPointsStr == "") return callback.invoke()
            // toInt throws on non-numeric text, so these keys must hold only the integers written
            // above.
            var continueDays = if (continueDaysStr.isNullOrEmpty()) 0 else continueDaysStr.toInt()
            var rewardPoints = if (rewardPointsStr.isNullOrEmpty()) 0 else rewardPointsStr.toInt()
            // The cast requires the host activity to be an AdBaseActivity, since confirming starts
            // a video instead of continuing directly.
            DialogHelper.showSignDialog(
                fragment.requireActivity(),
                continueDays,
                rewardPoints,
                listener = { dialog ->
                    // watching the video doubles the sign-in reward
                    (fragment.requireActivity() as AdBaseActivity<*, *>).startVideo(true) {
                            // Runs after the video; the request sends the double-sign secret held
                            // by the earn bean.
                            fragment.launch(
                                block = {
                                    val params = HashMap<String, String>()
                                    params["doublePointSecret"] =
                                        fragment.mEarnGoldBean!!.doubleSignedSecret

                                    execute { api.receiveDoubleSignPoint(params) }
                                },
                                onSuccess = { data ->
                                    if (data is Result.Success) {
                                        // The local date is stored only after the double reward is
                                        // granted.
                                        CacheUtil.updateSharedPreferences(
                                            Utils.app,
                                            "sign:lastDate",
                                            TimeUtil.getLocalData()
                                        )
                                        dialog.dismiss()
                                        userInfo.point = data.data.point
                                        userInfo.money = data.data.money
                                        UserInfoManager.saveUserBean(Utils.app, userInfo)
                                        // Setting doubleSigned to 1 before re-rendering lets the
                                        // earn page show that the double reward was taken.
                                        fragment.mEarnGoldBean!!.doubleSigned = 1
                                        fragment.mMainFragmentViewInterface.renderEarnPage(
                                            fragment.mEarnGoldBean
                                        )
                                        // The host package name picks which result dialog is
                                        // shown; both show the reward and new balances and
                                        // continue the chain when closed.
                                        if( fragment.activity?.packageName=="com.csxc.chargewelfare"){
                                            DialogHelper.showSignChargewelfareCommonDialog(
                                                fragment.requireActivity(),
                                                false,
                                                data.data.receivePoint,
                                                data.data.point,
                                                data.data.money
                                            ) {
                                                callback.invoke()
                                            }
                                        } else {

                                            DialogHelper.showCommonDialog(
                                                fragment.requireActivity(),
                                                false,
                                                data.data.receivePoint,
                                                data.data.point,
                                                data.data.money
                                            ) {
                                                callback.invoke()
                                            }
                                        }
                                    }
                                    if (data is Result.Failure) {
                                        // On a failure result or a request error only a toast
                                        // appears, the sign dialog is not dismissed and the
                                        // callback is not invoked.
                                        ToastUtils2.showToast(data.errorMsg)
                                    }
                                }, onError = {
                                    ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                })
                        }

                },
                cancel = {
                    //                        退出奖励弹不弹
                    fragment.mMainFragmentViewInterface.renderEarnPage(fragment.mEarnGoldBean)
                    callback.invoke()

                })
        }
    }
}
