/*
 * Drives the earn page: most public methods send backend requests through launch, whose block
 * produces a Result that its success handler turns into cached flags, view updates or caller
 * callbacks. The result of startSign is kept in earnGoldInfo, and a date stored in shared
 * preferences decides whether a sign request is sent or that stored bean is shown directly. The
 * reward, double-sign and sport actions can first show a video or interstitial ad through the
 * hosting activity, which must then be an AdBaseActivity.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import unnamed.ToastUtils2

class EarnFragmentPresenter(earnFragmentViewInterface: EarnFragmentViewInterface) :
    BasePresenter<BaseRepository<*>>() {
    /**
     * Set by startSign from the sign-status response and read back in its already-signed branch.
     */
    var earnGoldInfo: EarnGoldBean? = null/**页面VIew*/
    /**
     * Nullable and always called with ?., so clearing it makes later responses skip view updates.
     */
    internal var earnFragmentViewInterface: EarnFragmentViewInterface? = earnFragmentViewInterface

    /**
     * 判断是否获得了新人提现权限
     */
    fun checkAccessNewInvite(onSuccess: () -> Unit) {
        launch(block = {
            execute {
                getApi().accessOtherWithdraw(hashMapOf())
            }
        }, success = {
            if ((it as? Result.Success)?.data?.id == ProjectConfig.config.wxAuthWechatInviteId) {
                onSuccess()
            } else if ((it as? Result.Success)?.data?.id == ProjectConfig.config.wxAuthNoWechatInviteId) {
                // The no-password flag is set only for the no-WeChat id, before the callback runs.
                CacheUtil.setIsNoPasswordWithdraw(true)
                onSuccess()
            }
        }, error = {
            CacheUtil.setAccessInvite("")
            CacheUtil.setIsNoPasswordWithdraw(false)
        })
    }

    /**
     * 查询推啊游戏数据
     */
    fun checkTuiaGameNumber(onSuccess: (Int) -> Unit) {
        // The raw response is wrapped in Result.Success without execute, so success always
        // receives a Success and reads data.id directly.
        launch(block = {
            val sendBean = hashMapOf<String, String>("type" to "2")
            Result.Success(getApi().getAdIdData(sendBean))
        }, success = {
            onSuccess(it.data.id)
        }, error = {

        })
    }

    fun checkWeatherActivate(
        activateKey: String,
        onSuccess: () -> Unit,
        onFail: () -> Unit = {}
    ) {
    }

    /**
     * 领取任务奖励
     */
    fun receiveTaskPoint(
        activity: Activity?,
        url: String,
        param: HashMap<String, String> = hashMapOf(),
        needVideo: Boolean = false,
        adId: String = "",
        onSuccess: () -> Unit = {}
    ) {
        // With a video the request waits for the startVideo callback and needs a non-null activity
        // of type AdBaseActivity; without one it is sent at once and activity may be null.
        if (needVideo) {
            if (activity == null) {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                return
            }
            (activity as AdBaseActivity<*, *>).startVideo {
                receiveTaskPointReceive(url, param, activity, needVideo, onSuccess)
            }
        } else {
            receiveTaskPointReceive(url, param, activity, needVideo, onSuccess)
        }
    }

    /**
     * 领取奖励
     */
    private fun receiveTaskPointReceive(
        url: String,
        param: HashMap<String, String>,
        activity: Activity?,
        needVideo: Boolean,
        onSuccess: () -> Unit
    ) {
        // The request result, the activity and needVideo are all passed on to
        // receiveTaskPointSuccess.
        launch(
            block = {
                execute {
                    getApi().receiveTaskPoint(
                        url,
                        param
                    )
                }
            }, success = {
                receiveTaskPointSuccess(activity, it, needVideo, onSuccess)
            }, error = {
                ToastUtils2.show("当前网络不稳定，请重新操作")
            })
    }


    /**
     * 开启签到
     */
    fun startSign(activity: Activity?) {
        launch(
            block = {
                Result.Success(getApi().getIsSign(hashMapOf()))
            },
            success = { earnPageInfo ->

                if (earnPageInfo is Result.Success) {
                    // Stored before the date check because the else branch reads this field with
                    // !!.
                    earnGoldInfo = earnPageInfo.data


                    /**只有上一次签到信息和这一次登录时间不一样才能去尝试签到*/
                    if (CacheUtil.getSharedPreferences(
                            Utils.getApp(),
                            "sign:lastDate"
                        )
                        != TimeUtil.getLocalData()
                    ) {
                        // A second request, made only from inside the status response. For
                        // example, if "sign:lastDate" holds yesterday's date, the sign with day
                        // "0" is sent; if it already equals today's date, no request is made.
                        launch(
                            block = {
                                val sendBean = hashMapOf<String, String>("day" to "0")
                                execute {
                                    getApi().startSign(
                                        sendBean
                                    )
                                }
                            },
                            success = {
                                // Only a sign that went through counts as today's.
                                if (it is Result.Success) CacheUtil.setSharedPreferences(
                                    Utils.getApp(),
                                    "sign:lastDate",
                                    TimeUtil.getLocalData()
                                )
                                startSignDetail(earnPageInfo, it, activity)
                            },
                            error = { }
                        )
                    } else {
                        // Already signed today: the page is filled from the status bean alone.
                        earnFragmentViewInterface?.initEarnPageData(earnGoldInfo!!)
                    }
                }
            },
            error = {

            }
        )
    }

    /**
     * 观看视频后领取双倍签到奖励
     */
    fun doubleSign(activity: Activity?, doubleSecret: String, onSuccess: () -> Unit) {
        // The double reward needs a video, so without an activity only a toast is shown.
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo {
            // The exchange is sent only after the video callback, using the secret under the key
            // "doublescrect" as it stands.
            launch(
                block = {
                    val doubleSend =
                        hashMapOf<String, String>("doublescrect" to doubleSecret)
                    execute {
                        getApi().exchangeDoubleSign(
                            doubleSend
                        )
                    }
                },
                success = {
                    handleDoubleSignResult(activity, onSuccess, it)
                },
                error = {
                }
            )
        }
    }


    /**
     * 获取签到金币数据
     */
    fun getEarnGoldData(onSuccess: (EarnGoldBean) -> Unit = {}) {
        launch(
            block = {
                execute {
                    getApi().getEarnGoldList(
                        hashMapOf()
                    )
                }
            },
            success = {
                if (it is Result.Success) {
                    // The view is filled before the caller's callback; non-Success results reach
                    // neither.
                    earnFragmentViewInterface?.initEarnPageData(it.data)
                    onSuccess(it.data)
                }
            },
            error = {
            }
        )

    }

    /**
     * 开启运动任务
     */
    fun startSportTask(
        activity: Activity?, url: String,
        param: HashMap<String, String> = hashMapOf(),
        onSuccess: () -> Unit = {}
    ) {
        // The interstitial is shown only when ads are enabled and an activity exists; the request
        // below is sent either way, without waiting for the ad.
        if (ProjectConfig.config.isShowAd) {
            if (activity != null)
                (activity as AdBaseActivity<*, *>).startInterstitial(false)
        }
        // Same endpoint as the reward path, but onSuccess runs for any result delivered to
        // success, and no result check or toast is made.
        launch(
            block = {
                execute {
                    getApi().receiveTaskPoint(
                        url,
                        param
                    )
                }
            },
            success = {
                onSuccess()
            },
            error = {
            }
        )
    }

}
