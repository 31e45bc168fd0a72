/*
 * Runs the home screen's reward flow: a privacy-consent dialog, a new-user red packet dialog, a
 * daily sign-in request, interstitial or rewarded-video ads and a double-mode notice, with results
 * passed to the view interface. Control moves from start to startRedPacket to startSign, then on
 * to startDoubleNotice and startDoubleRedPacket, which calls startSign again; most steps run from
 * dialog or ad callbacks, so their order follows user taps. Shared state is the showedDialog flag,
 * the barrier run count, the last sign-in payload and an h5 rotation index that is persisted in
 * shared preferences. getRandomPositionData builds four tappable slots from this state, and
 * clickRandom sends a tapped slot to point, barrier or h5 handling.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.RetrofitManager
import com.jallenia.base.data.net.execute
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.random.RandomRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import unnamed.toast

/**
 * The view reaches every callback only through safe calls on the nullable field, so once that
 * field is null the results are dropped.
 */
class MainFragmentPresenter(mainFragmentViewInterface: MainFragmentViewInterface) :
    BasePresenter<BaseRepository<*>>() {

    internal var mainFragmentViewInterface: MainFragmentViewInterface? = mainFragmentViewInterface

    /**
     * Set to true the first time the consent dialog opens and never reset here, so later
     * showAgreeDialog calls on this presenter return early, even after the user exits or accepts.
     */
    var showedDialog = false

    //连续闯关次数
    internal var barrierContinuityNumber: Int = 0

    /**
     * Holds the last successful sign-in payload. startSign fills it and startDoubleNotice reads
     * its startDoublePoint, so it stays null until a sign-in call succeeds.
     */
    internal var earnGoldInfo: EarnGoldBean? = null

    //随机位置数据
    private val targetList: ArrayList<RandomDataBean> = ArrayList()

    //h5下标
    private var h5Index =
        CacheUtil.getSharedPreferencesInt(Utils.app, "h5:positionIndex", 0)

    /**
     * h5值位列表
     */
    private val h5Sequence: IntArray = intArrayOf(5, 6, 5, 6, 5, 6, 5, 6)

    private val firstH5Sequence: IntArray = intArrayOf(5, 6)

    /**
     * 展示隐私协议弹窗
     */
    internal fun showAgreeDialog(
        activity: Activity?,
        onPrivacy: () -> Unit,
        onAcceptAgreement: () -> Unit ={}
    ) {
        // Several flow steps call this whenever consent is missing, and this guard limits the
        // dialog to one showing per presenter.
        if(showedDialog){
            return
        }
        showedDialog = true
        // Accepting stores "1" under policy:agree, which the other consent checks compare against
        // an empty string. Exit finishes the activity.
        DialogHelper.showNewAgreementDialog(activity!!,
            onOK = {
                CacheUtil.updateSharedPreferences(Utils.app, "policy:agree", "1")
                onPrivacy.invoke()
                onAcceptAgreement.invoke()
            },
            onExit = {
                activity.finish()
            })
    }


    /**
     * 进入主页,获取弹窗规则
     */
    fun start(activity: Activity?, onPrivacy: () -> Unit, onAcceptAgreement: () -> Unit = {}) {
        // With ads and online earning both on, the red packet chain starts and the home data
        // loads. A user with zero points gets initMain(true), which skips the network calls.
        if(ProjectConfig.config.isShowAd && ProjectConfig.config.isShowOnlineEarning) {
            activity?.let {
                startRedPacket(it, onPrivacy, {
                    onAcceptAgreement.invoke()
                })
            }
            val userInfo = UserInfoManager.getUserInfo(Utils.app)
            if (userInfo.point == 0) {
                initMain(true)
            } else {
                initMain()
            }
        }else{
            // Without ads or online earning, only a zero-point user whose consent is not yet
            // stored sees a dialog, and it is the consent dialog alone.
            if (UserInfoManager.getUserInfo(Utils.app).point == 0) {
                if (activity == null) {
                    "当前网络不稳定，请重新操作".toast()
                    return
                }
                if (CacheUtil.getSharedPreferences(Utils.app, "policy:agree") == "") {
                    showAgreeDialog(activity, onPrivacy,{
                        onAcceptAgreement.invoke()
                    })
                }
            }
        }
    }


    /**
     * 新用户激活用户红包
     */
    private fun startRedPacket(
        activity: Activity?,
        onPrivacy: () -> Unit,
        onAcceptAgreement: () -> Unit = {}
    ) {
        //部分包关闭新用户红包机制
        if (AppInfo.channel == "003") {
            // For channel "003", two specific package names skip the new-user red packet and, with
            // it, the rest of the sign-in chain.
            val packageName = activity?.packageName
            if (packageName == "com.csxc.chargewelfare" ||
                packageName == "com.cssf.chargerelaxed"
            ) {
                return
            }
        }

        //不展示在线赚钱模式
        if(!ProjectConfig.config.isShowOnlineEarning){
            return
        }
        //不展示广告
        if(!ProjectConfig.config.isShowAd){
            // Without ads the red packet dialog is skipped and sign-in runs directly.
            startSign(activity, onPrivacy = onPrivacy, onAcceptAgreement = {
                onAcceptAgreement.invoke()
            })
            return;
        }
        //新用户红包弹窗已关闭
        if (CacheUtil.getSharedPreferencesInt(Utils.app, "redPacket:close") == 1) {
            // When a close flag of 1 is stored, the user goes straight to sign-in.
            startSign(activity, onPrivacy = onPrivacy, onAcceptAgreement = {
                onAcceptAgreement.invoke()
            })
            return;
        }
        if (activity == null) {
            "当前网络不稳定，请重新操作".toast()
            return
        }
        // Users at or above 58800 points skip the new-user dialog. For example, 60000 points goes
        // to startSign with needDoubleNotice false.
        if (UserInfoManager.getUserInfo(activity).point >= 58800) {
            startSign(activity, onPrivacy = onPrivacy, onAcceptAgreement = {
                onAcceptAgreement.invoke()
            })
            return
        }
        // The first callback signs in without the double notice. The trailing lambda passes
        // needDoubleNotice true, so the double-mode prompt follows the sign-in ad.
        DialogHelper.showNewUserDialog(activity, {
            startSign(activity, false, onPrivacy, {
                onAcceptAgreement.invoke()
            })
        }) {
            startSign(activity, true, onPrivacy, {
                onAcceptAgreement.invoke()
            })
        }
    }

    /**
     * 赚金币广告弹窗
     */
    fun startSign(
        activity: Activity?,
        needDoubleNotice: Boolean = false,
        onPrivacy: () -> Unit,
        onAcceptAgreement: () -> Unit = {}
    ) {
        // The consent check does not block the request below: the dialog opens and the sign-in
        // call is launched straight after it.
        if (CacheUtil.getSharedPreferences(
                Utils.app,
                "policy:agree"
            ) == ""
        ) {
            showAgreeDialog(activity, onPrivacy, onAcceptAgreement)
        }
        launch({
            execute {
                RetrofitManager.service.startSign()
            }
        }, {
            // Only Result.Success is handled. Any other result leaves earnGoldInfo unchanged, and
            // the third block is empty.
            if (it is Result.Success) {
                earnGoldInfo = it.data
                // A doubleSigned value of 1 writes today's date as the last sign-in date, so the
                // date check below takes the else branch.
                earnGoldInfo?.let { earnBean ->
                    if (earnBean.doubleSigned == 1) {
                        //今日已签到 双倍签到
                        CacheUtil.updateSharedPreferences(
                            Utils.app,
                            "sign:lastDate", TimeUtil.getLocalData()
                        )
                    }
                }
                // If the stored date is not today, the reward dialog and the page render wait for
                // the interstitial, and the double notice follows only when needDoubleNotice is
                // set. Otherwise the page renders at once, and the double notice always follows
                // the interstitial.
                if (CacheUtil.getSharedPreferences(
                        Utils.app,
                        "sign:lastDate"
                    ) != TimeUtil.getLocalData()
                ) {
                    (activity as AdBaseActivity<*, *>).startInterstitial(false, onShowFinish = {
                        //广告关闭后 领取奖励
                        DialogHelper.showSignSuccessDialog(
                            activity, false, it.data,
                            {
                                // Only the first callback of the success dialog continues the
                                // chain with onAcceptAgreement.
                                onAcceptAgreement.invoke()
                            }, {

                            }
                        ) {}
                        mainFragmentViewInterface?.renderEarnPage(earnGoldInfo)
                        if (needDoubleNotice) {
                            startDoubleNotice(activity, onPrivacy, onAcceptAgreement)
                        }
                    })
                } else {
                    mainFragmentViewInterface?.renderEarnPage(earnGoldInfo)
                    (activity as AdBaseActivity<*, *>).startInterstitial(false, onShowFinish = {
                        startDoubleNotice(activity, {
                            onPrivacy.invoke()
                        }, {
                            onAcceptAgreement.invoke()
                        })
                    })
                }
            }
        }, {

        }
        )
    }


    /**
     * 双倍会员开启提醒
     */
    internal fun startDoubleNotice(activity: Activity?, onPrivacy: () -> Unit, onAcceptAgreement: () -> Unit = {}) {
        if(activity == null) {
            "当前网络不稳定，请重新操作".toast()
            return
        }
        // The first callback opens the double red packet with startDoublePoint as a string, or
        // null before any sign-in succeeds. The second tells the view about the tap and asks for
        // consent if it is still missing.
        DialogHelper.showDoubleNoticeDialog(activity, {
            startDoubleRedPacket(activity, earnGoldInfo?.startDoublePoint?.toString(), {
                onPrivacy.invoke()
            }, {
                onAcceptAgreement.invoke()
            })
        }){
            mainFragmentViewInterface?.noticeGoldClick()
            // This check treats both an empty and a null stored value as no consent, while the
            // other consent checks compare only against an empty string.
            if (CacheUtil.getSharedPreferences(Utils.app, "policy:agree") == "" ||
                CacheUtil.getSharedPreferences(Utils.app, "policy:agree") == null
            ) {
                showAgreeDialog(activity, onPrivacy, {
                    onAcceptAgreement.invoke()
                })
            }
        }
    }

    /**
     * 双倍红包
     */
    internal fun startDoubleRedPacket(
        activity: Activity?, point: String?,
        onPrivacy: () -> Unit,
        onAcceptAgreement: () -> Unit = {}
    ) {
        if(activity == null) {
            "当前网络不稳定，请重新操作".toast()
            return
        }
        // Both dialog callbacks go back into startSign with needDoubleNotice set to true.
        DialogHelper.showDoubleNewUserDialog(activity, {
            startSign(activity, true, onPrivacy, onAcceptAgreement)
        }){
            startSign(activity, true, onPrivacy, {
                onAcceptAgreement.invoke()
            })
        }
    }

    /**
     * 初始化主页
     */
    private fun initMain(isInit: Boolean = false) {

        // Zero-point users come in with isInit true. The view then gets a double countdown of 0
        // and the cached barrier count, and none of the three requests is sent.
        if (!isInit) {
            launch({
                execute {
                    RetrofitManager.service.startDoubleIntro()
                }
            }, {
                if (it is Result.Success) {
                    val userInfo = UserInfoManager.getUserInfo(Utils.app)
                    // The server's startDoublePoint is copied into the saved user record, and
                    // startDoubleMode reads that record to decide whether double mode is already
                    // on.
                    userInfo.startDoublePoint = it.data.startDoublePoint
                    UserInfoManager.saveUserBean(Utils.app, userInfo)
                    mainFragmentViewInterface?.doubleStart(it.data.leftSeconds)
                }
            }, {
            })
        } else {
            mainFragmentViewInterface?.doubleStart(0)
        }

        if (!isInit) {
            launch({
                execute {
                    RetrofitManager.service.getStormDay()
                }
            }, {
                if (it is Result.Success) {
                    barrierContinuityNumber = it.data.continuityNumber
                    mainFragmentViewInterface?.stormIndex(barrierContinuityNumber)
                }
            }, {
            })
        } else {
            mainFragmentViewInterface?.stormIndex(barrierContinuityNumber)
        }

        // The random-activity response is not used, because both handlers are empty.
        if (!isInit) {
            launch({
                execute {
                    RetrofitManager.service.isActivityRandom()
                }
            }, {

            }, {

            })
        }
    }


    /**
     * 闯关，看完激励视频后领取
     */
    fun clickBarrier(activity: Activity?, onSuccess: () -> Unit = {}) {
        // At 7 or more consecutive barriers this method does nothing; clickStep and clickRandom
        // send those cases to clickPoint instead.
        if (barrierContinuityNumber < 7) {
            if (activity == null) {
                "当前网络不稳定，请重新操作".toast()
                return
            }
            (activity as AdBaseActivity<*, *>).startVideo(onVideoShowSuccess = {
                launch({
                    // The barrier request is sent only after the rewarded video reports a
                    // successful show, and its result goes to handleBarrierResult.
                    execute {
                        RetrofitManager.service.clickBarrier()
                    }
                }, {
                    handleBarrierResult(it, activity, onSuccess)
                }, {
                    "当前网络不稳定，请重新操作".toast()
                })
            })
        }
    }

    /**
     * 点击-直接随机跳转
     */
    private fun clickPoint(activity: Activity?, randomPoint: String, onSuccess: () -> Unit = {}) {
        // The stored tap count decides the path. When it equals Constants.directRandomCount, an
        // interstitial plays before the request and the count is not written. Otherwise the
        // request goes out directly and count plus one is stored. For example, with a setting of
        // 3, counts 0, 1 and 2 go straight through and store 1, 2 and 3, and the next tap reads 3
        // and plays the ad.
        var count = CacheUtil.getSharedPreferencesInt(Utils.app, "random:clickCount")
        //点击次数达到设定值时先展示插屏广告
        if (count == Constants.directRandomCount) {
            if (activity == null) {
                "当前网络不稳定，请重新操作".toast()
                return
            }
            (activity as AdBaseActivity<*, *>).startInterstitial(false, onShowFinish = {
                launch({
                    val paramMap = HashMap<String, String>()
                    // The server receives the point value as a string under the key "point".
                    paramMap["point"] = randomPoint
                    execute {
                        RetrofitManager.service.clickPoint(paramMap)
                    }
                }, {
                    handleRandomPointResult(it, activity, onSuccess)
                }, {
                    "当前网络不稳定，请重新操作".toast()
                })
            })
        } else {
            launch({
                val paramMap = HashMap<String, String>()
                paramMap["point"] = randomPoint
                execute {
                    RetrofitManager.service.clickPoint(paramMap)
                }
            }, {
                handleRandomPointResult(it, activity, onSuccess)
            }, {
                "当前网络不稳定，请重新操作".toast()
            })
            // The count is written right after launch is called, not inside the result handler.
            CacheUtil.updateSharedPreferencesInt(
                Utils.app,
                "random:clickCount", ++count
            )
        }
    }

    //根据点击转跳
    fun clickStep(activity: Activity?, randomType: Int, barrierNumber: Int, onSuccess: () -> Unit) {
        if (activity == null) {
            "当前网络不稳定，请重新操作".toast()
            return
        }
        // The loading toast is skipped for one package and whenever ads are off, but the
        // interstitial call below always runs.
        if (activity.packageName != "com.cssf.chargerelaxed" && ProjectConfig.config.isShowAd) {
            "加载中，请稍后".toast()
        }
        (activity as AdBaseActivity<*, *>).startInterstitial(false, onShowFinish = {
            when (randomType) {
                RandomTypeEnum.barrier.code -> {
                    if (barrierNumber >= 7) {
                        clickPoint(activity, "666", {
                            onSuccess.invoke()
                        })
                    } else {
                        clickBarrier(activity, {
                            onSuccess.invoke()
                        })
                    }
                }
                RandomTypeEnum.point.code -> {
                    clickPoint(activity, "666", {
                        onSuccess.invoke()
                    })
                }
            }
        })
    }

    //点击随机位置
    fun clickRandom(activity: Activity?, position: Int, randomDataBean: RandomDataBean, barrierContinuityNumber: Int = -1) {
        // The point string sent to the server comes from the slot itself here, unlike the fixed
        // value used for full barriers.
        when (randomDataBean.randomType) {
            RandomTypeEnum.point.code -> {
                clickPoint(activity, "${randomDataBean.point}", {
                    //刷新闯关信息
                    mainFragmentViewInterface?.randomPositionClick(position, randomDataBean)
                })
            }
            // A barrierContinuityNumber argument other than -1 overwrites the field first. Values
            // below 7 only refresh the slot, with no request, and values of 7 or more claim the
            // fixed point value. With the default of -1, the stored count chooses between
            // clickPoint and clickBarrier.
            RandomTypeEnum.barrier.code -> {
                //直接闯关传闯关数量
                if (barrierContinuityNumber != -1) {
                    //刷新闯关进度条
                    this.barrierContinuityNumber = barrierContinuityNumber
                    //刷新闯关信息
                    if (barrierContinuityNumber >= 7) {
                        clickPoint(activity, "666", {
                            mainFragmentViewInterface?.randomPositionClick(
                                position,
                                randomDataBean
                            )
                        })
                    } else {
                        mainFragmentViewInterface?.randomPositionClick(position, randomDataBean)
                    }
                } else {
                    if (this.barrierContinuityNumber >= 7) {
                        clickPoint(activity, "666", {
                            mainFragmentViewInterface?.randomPositionClick(position, randomDataBean)
                        })
                    } else {
                        clickBarrier(activity, {
                            //刷新闯关信息
                            mainFragmentViewInterface?.randomPositionClick(position, randomDataBean)
                        })
                    }
                }
            }
            RandomTypeEnum.h5.code -> {
                // h5Index moves through h5Sequence and wraps around: from 7 it becomes 8, exceeds
                // the last index 7 and resets to 0, which gives h5Type h5Sequence[0] = 5. The new
                // index is saved, so the rotation carries on across launches.
                h5Index++
                if (h5Index > h5Sequence.size - 1) {
                    h5Index = 0
                }
                CacheUtil.updateSharedPreferencesInt(
                    Utils.app,
                    "h5:positionIndex",
                    h5Index
                )
                //刷新位置
                randomDataBean.status = 1
                // Channel "005" always gets 5, but the index still advances.
                randomDataBean.h5Type =
                    if (AppInfo.channel == "005") 5 else h5Sequence[h5Index]
                mainFragmentViewInterface?.randomPositionClick(position, randomDataBean)
            }
        }

    }

    /**
     * 主页-双倍模式
     */
    fun startDoubleMode(activity: Activity?) {
        // Double mode counts as on when the saved user record has startDoublePoint 1, the value
        // initMain copies from the server.
        val userInfo = UserInfoManager.getUserInfo(Utils.app)
        if (userInfo.startDoublePoint == 1) {
            //双倍会员已开启,赶紧赚金币吧
            "双倍金币模式已开启，赶紧赚金币吧~".toast()
            return
        } else {
            // The video and the request run only when double mode is off.
            if (activity == null) {
                "当前网络不稳定，请重新操作".toast()
                return
            }
            (activity as AdBaseActivity<*, *>).startVideo(onVideoShowSuccess = {
                launch({
                    execute {
                        RetrofitManager.service.startDoubleMode()
                    }
                }, {
                    // Double mode is marked on in the local user record only after the server call
                    // succeeds; the home countdown starts from the seconds it answers.
                    handleDoubleModeResult(it, userInfo, this)
                }, {
                    "当前网络不稳定，请重新操作".toast()
                })
            })
        }
    }

    /**
     * 获取闯关进度
     */
    fun getProgress() {
        // This makes the same request as the one in initMain, and it refreshes the cached count
        // that getRandomPositionData and clickRandom use.
        launch({
            execute {
                RetrofitManager.service.getStormDay()
            }
        }, {
            if (it is Result.Success) {
                barrierContinuityNumber = it.data.continuityNumber
                mainFragmentViewInterface?.stormIndex(barrierContinuityNumber)
            }
        }, {
        })
    }

    /**
     * 随机位置
     */
    fun getRandomPositionData(): ArrayList<RandomDataBean> {
        // The list is rebuilt in a fixed order. The first two slots have randomType 1 and random
        // points in the configured range. The third is a point slot once more than 6 barriers are
        // done, and otherwise a barrier slot with point 0. The fourth is an h5 slot with
        // randomType 3.
        targetList.clear()
        //第一个元素
        val random1 = RandomDataBean()
        random1.status = 0
        random1.point =
            RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        random1.randomType = 1
        targetList.add(random1)
        //第二个元素
        val random2 = RandomDataBean()
        random2.status = 0
        random2.point =
            RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        random2.randomType = 1
        targetList.add(random2)
        //第三个元素
        if (barrierContinuityNumber > 6) {
            //闯关已满，改为金币位
            val random3 = RandomDataBean()
            random3.randomType = RandomTypeEnum.point.code
            random3.status = 0
            random3.point =
                RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
            targetList.add(random3)
        } else {
            //闯关位
            val random3 = RandomDataBean()
            random3.status = 0
            random3.point = 0
            random3.randomType = RandomTypeEnum.barrier.code
            targetList.add(random3)
        }

        //第四个元素
        val random4 = RandomDataBean()
        random4.status = 0
        random4.point = 0
        random4.randomType = 3
        //随机获取点位h5元素
        random4.h5Type = if (AppInfo.channel == "005" ||
            AppInfo.channel == "001" ||
            AppInfo.channel == "002"
        ) {
            5
        } else {
            h5Sequence[h5Index]
        }
        targetList.add(random4)

        // The same list instance is returned every call, cleared first, so it holds these four
        // entries.
        return targetList
    }
    companion object
}
