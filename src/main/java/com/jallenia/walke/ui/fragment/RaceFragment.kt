/*
 * Shows a daily step race with three tiers (1000, 3000 and 8000 steps): the entry status of each
 * day comes from the server, and participant counts and prize pools are computed locally. Tier
 * clicks, joining and claiming all go through RaceActivityPresenter. Each server reply stores a
 * RaceBean and calls refreshUi, which redraws every section and restarts a countdown to midnight.
 * onResume compares the user token and local date saved at initView and onStop to decide whether
 * to reload the record, re-sign and reset ads. A feed ad is loaded into adContainer through the
 * hosting MainActivity, at most about once per 30 seconds after the first load.
 */
package com.jallenia.walke.ui.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.csch.chargeprofit.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentRaceMainBinding
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import unnamed.EarnGoldEvent
import unnamed.EventBus

/**
 * Views are bound once in initView, and raceBean stays null until the first getEntryRecord reply.
 * selectedStep is the active tier, and every count, fee and request parameter depends on it.
 */
class RaceFragment : AdBaseFragment<BaseViewModel<*>, FragmentRaceMainBinding>() {

    private lateinit var stepText: TextView
    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout
    private lateinit var tv1000: TextView
    private lateinit var tv3000: TextView
    private lateinit var tv8000: TextView
    private lateinit var afterDayText: TextView
    private lateinit var afterDayDes: TextView
    private lateinit var hourText: TextView
    private lateinit var minText: TextView
    private lateinit var secText: TextView
    private lateinit var freeEnrollGold: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var currentDay: TextView
    private lateinit var goingCompleteNum: TextView
    private lateinit var ongoingRedWall: TextView
    private lateinit var ongoingIncome: TextView
    private lateinit var goingJoinNum: TextView
    private lateinit var beforeDay: TextView
    private lateinit var beforeTotalIncome: TextView
    private lateinit var beforeJoinNum: TextView
    private lateinit var rewardView: TextView
    private lateinit var runAnimation: LottieAnimationView
    private lateinit var raceRuleIcon: ImageView
    private lateinit var ruleIcon: ImageView
    private var adContainer: LinearLayout? = null
    private lateinit var presenter: RaceActivityPresenter
    private var raceBean: RaceBean? = null
    private var timer: Timer? = null
    private var countdownTask: TimerTask? = null
    private var selectedStep: Int = 1000
    private var lastTokenOnStop: String = ""
    private var initialized: Boolean = false
    private var adLoaded: Boolean = false
    private var lastAdTime: Long = 0
    private var pendingJoin: Boolean = false
    private var lastDateOnStop: String = ""

    /**
     * 按秒数与天数估算参与人数(赛事模拟)
     */
    private fun calcJoinNum(seconds: Int, day: Int): Int {
        // Past 25000 the extra part grows twice as fast. Example: seconds 86400, day 0 gives 8640
        // + 61400 * 0.2 = 20920 before the tier factor; each day multiplies by 1.02.
        val joinNum = if (seconds <= 25000) {
            (seconds * 0.1 * Math.pow(1.02, day.toDouble())).toInt()
        } else {
            ((seconds * 0.1 + (seconds - 25000) * 0.2) * Math.pow(1.02, day.toDouble())).toInt()
        }

        // Higher tiers report fewer entrants. Continuing the example, 20920 becomes 17363 for 3000
        // (times 0.83) and 14016 for 8000 (times 0.67), and any other tier gives 0.
        return when (selectedStep) {
            1000 -> joinNum
            3000 -> (joinNum * 0.83).toInt()
            8000 -> (joinNum * 0.67).toInt()
            else -> 0
        }
    }

    /**
     * 估算完成人数(赛事模拟)，至少为1
     */
    private fun calcRewardNum(joinNum: Int): Int {
        // Example: 20920 entrants give 19037 finishers in the 1000 tier (times 0.91), and about
        // 0.70 and 0.49 of the entrants in the 3000 and 8000 tiers.
        val num = when (selectedStep) {
            1000 -> (joinNum * 0.91).toInt()
            3000 -> (joinNum * 0.81 * 0.87).toInt()
            8000 -> (joinNum * 0.61 * 0.81).toInt()
            else -> 0
        }

        // The floor of 1 keeps currentRaceNum nonzero, which matters because refreshUi divides by
        // it to get the per-person income.
        return if (num == 0) 1 else num
    }

    /* 今日参与人数 */
    private val todayJoinNum: Int
        get() = calcJoinNum(86400, TimeUtil.getCurrentDay())

    /* 当前进行中人数 */
    private val currentRaceNum: Int
        get() = calcRewardNum(calcJoinNum(TimeUtil.getCurrentMill(), TimeUtil.getCurrentDay()))

    /* 明日参与人数 */
    private val tomorrowJoinNum: Int
        get() = calcJoinNum(TimeUtil.getCurrentMill(), TimeUtil.getAfterDay())

    /* 昨日参与人数 */
    private val yesterdayJoinNum: Int
        get() = calcJoinNum(86400, TimeUtil.getBeforeDay())

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_race_main
    }

    /**
     * bindViews must run before initListener because the listeners are attached to the bound
     * views. The token and date are taken here so that the first onResume sees no change; it then
     * loads the record only because raceBean is still null.
     */
    override fun initView() {
        bindViews()
        initListener()

        presenter = RaceActivityPresenter()
        initialized = true

        lastTokenOnStop = UserInfoManager.getUserToken(Utils.app)
        lastDateOnStop = TimeUtil.getLocalData()
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        // Each view reference is cached once from the binding so that refreshUi and the timer
        // callback can reach it without going through the binding again.
        stepText = mDataBinding.raceStep
        goldLayout = mDataBinding.goldLayout
        todayLayout = mDataBinding.todayLayout
        yesterdayLayout = mDataBinding.yesterdayLayout
        raceRuleIcon = mDataBinding.raceRuleIcon
        ruleIcon = mDataBinding.ruleIcon

        tv1000 = mDataBinding.text1000
        tv3000 = mDataBinding.text3000
        tv8000 = mDataBinding.text8000
        tv1000.text = "1000步赛"
        tv3000.text = "3000步赛"
        tv8000.text = "8000步赛"

        afterDayText = mDataBinding.raceAfterDay
        afterDayDes = mDataBinding.raceAfterDayDes
        hourText = mDataBinding.hourText
        minText = mDataBinding.minText
        secText = mDataBinding.millText
        freeEnrollGold = mDataBinding.freeEnrollGold
        freeEnrollLayout = mDataBinding.freeEnrollLayout
        currentDay = mDataBinding.raceCurrentDay
        goingCompleteNum = mDataBinding.raceGoingCompleteNum
        ongoingIncome = mDataBinding.ongoingIncome
        goingJoinNum = mDataBinding.raceGoingJoinNum
        ongoingRedWall = mDataBinding.ongoingTotalRedWall
        beforeDay = mDataBinding.raceBeforeDay
        beforeTotalIncome = mDataBinding.beforeTotalIncome
        beforeJoinNum = mDataBinding.beforeJoinNum
        rewardView = mDataBinding.getRewardText
        runAnimation = mDataBinding.runAnimation
        // The Lottie runner animation loops with no end for as long as the view lives.
        runAnimation.setAnimation("racejson.json")
        runAnimation.repeatCount = ValueAnimator.INFINITE
        runAnimation.playAnimation()

        adContainer = mDataBinding.adContent

        // When ads are off, the coin, today and yesterday sections and the tomorrow description
        // are hidden, and refreshUi also skips building the description text.
        if (ProjectConfig.config.isShowAd) {
            goldLayout.visibility = View.VISIBLE
            todayLayout.visibility = View.VISIBLE
            yesterdayLayout.visibility = View.VISIBLE
            afterDayDes.visibility = View.VISIBLE

        }else{
            goldLayout.visibility = View.GONE
            todayLayout.visibility = View.GONE
            yesterdayLayout.visibility = View.GONE
            afterDayDes.visibility = View.GONE

        }
    }

    private fun initListener() {
        // A click on the tier that is already active does nothing, so a reload happens only on a
        // real change of tier. Each tier handler selects its own label, clears the other two and
        // fetches that tier's record.
        tv1000.clickDelay {
            if (selectedStep != 1000) {
                selectedStep = 1000
                tv1000.isSelected = true
                tv3000.isSelected = false
                tv8000.isSelected = false
                loadEntryRecord()
            }
        }
        tv3000.clickDelay {
            if (selectedStep != 3000) {
                selectedStep = 3000
                tv1000.isSelected = false
                tv3000.isSelected = true
                tv8000.isSelected = false
                loadEntryRecord()
            }
        }
        tv8000.clickDelay {
            if (selectedStep != 8000) {
                selectedStep = 8000
                tv1000.isSelected = false
                tv3000.isSelected = false
                tv8000.isSelected = true
                loadEntryRecord()
            }
        }
        // Joining sends the current tier as stepNumber and reloads the record when the presenter
        // calls back, so the status icons and the enroll button update afterwards.
        freeEnrollLayout.clickDelay {
            val paramsMap: HashMap<String, Int> = HashMap()
            paramsMap["stepNumber"] = selectedStep
            presenter.joinRace(activity, paramsMap) {
                loadEntryRecord()
            }
        }
        rewardView.clickDelay {
            val paramsMap: HashMap<String, String> =
                HashMap()
            // Yesterday's step count is sent AES-encrypted with the user's stepSalt, together with
            // the target tier as plain text.
            paramsMap["stepData"] = AESUtil.encrypt(
                StepRequest.getYesterdayStepNumber(Utils.app).toString(),
                UserInfoManager.getUserInfo(Utils.app).stepSalt
            )
            paramsMap["targetStepNumber"] = selectedStep.toString()
            presenter.receiveTaskReward(activity, paramsMap) {
                loadEntryRecord()
            }
        }
        // Both rule icons open the same RaceRuleActivity.
        ruleIcon.clickDelay {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }
        raceRuleIcon.clickDelay {
            val intent = Intent(requireActivity(), RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * 获取参赛记录
     */
    private fun loadEntryRecord() {
        // Every server reply replaces raceBean and redraws the whole screen, so this is the single
        // refresh path after a tier change, join or claim.
        val paramsMap: HashMap<String, Int> = HashMap()
        paramsMap["stepNumber"] = selectedStep
        presenter.getEntryRecord(activity, paramsMap) { data: RaceBean ->
            raceBean = data
            refreshUi()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun refreshUi() {
        // Selection is also set here from selectedStep, so the default 1000 tier appears selected
        // after the first load even though no click has happened.
        if (selectedStep == 1000) {
            tv1000.isSelected = true
            tv3000.isSelected = false
            tv8000.isSelected = false
        } else if (selectedStep == 3000) {
            tv1000.isSelected = false
            tv3000.isSelected = true
            tv8000.isSelected = false
        } else if (selectedStep == 8000) {
            tv1000.isSelected = false
            tv3000.isSelected = false
            tv8000.isSelected = true
        }

        val tomorrowReward = PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.app).point, UserInfoManager.getUserInfo(Utils.app).startDoublePoint, getTomorrowRewardNum()).toInt() //明日奖励
        val registrationFee = PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.app).point, UserInfoManager.getUserInfo(Utils.app).startDoublePoint, getRegistrationFee()).toInt() //免费报名金币


        // Precondition: raceBean is non-null, which holds because refreshUi is only reached from
        // loadEntryRecord's callback. A tomorrowStatus of 1 hides the free-enroll button.
        if (raceBean!!.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        }else{
            freeEnrollLayout.visibility = View.VISIBLE
        }
        stepText.text = StepRequest.getTodayStepNumber(Utils.app).toString()
        afterDayText.text = TimeUtil.getAfterDayString()
        // A tomorrowStatus of 0 shows the in-progress icon, and any other value shows the joined
        // icon. setBounds is needed because setCompoundDrawables draws nothing without bounds.
        if (raceBean!!.tomorrowStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_have_in_hand)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        }

        if (ProjectConfig.config.isShowAd) {
            val step = selectedStep //步赛
            // Point amounts are divided by 10000.0 for display in yuan.
            val tomorrowRewardNum = tomorrowReward / 10000.0 //明日奖励

            val content = "达到<font color='#FF2F49'>$step</font>步即可瓜分红包<br>" +
                    "红包池=报名人数<font color='#FF2F49'>（$tomorrowJoinNum）*${tomorrowRewardNum}元</font><br>" +
                    "免费报名<font color='#FF2F49'>+${registrationFee / 10000.0}</font>元，预估收入<font color='#FF2F49'>+$tomorrowRewardNum</font>元"

            afterDayDes.text = Html.fromHtml(content)
        }

        // Any timer from an earlier refresh is cancelled first, so that only one task writes to
        // the clock labels.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
        if (countdownTask != null) {
            countdownTask!!.cancel()
            countdownTask = null
        }

        timer = Timer()
        countdownTask = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's background thread, so it moves back to the UI
                // thread before touching views.
                requireActivity().runOnUiThread {
                    val currentTime = Calendar.getInstance()
                    currentTime.time = Date()
                    // The hour and minute show time left until midnight. Example: at 14:20:05 the
                    // labels read 09:39:54.
                    val hour = (23 - currentTime.time.hours).toString()
                    val min = (59 - currentTime.time.minutes).toString()
                    // The value is 59 minus seconds, so it ranges over 0..59. Example: at
                    // 23:59:00 the label reads 00:00:59.
                    val sec = (59 - currentTime.time.seconds).toString()
                    // Single digits are zero-padded so that every field always shows two
                    // characters.
                    hourText.text = if (hour.length == 1) "0$hour" else hour
                    minText.text = if (min.length == 1) "0$min" else min
                    secText.text = if (sec.length == 1) "0$sec" else sec
                }
            }

        }
        // The task first runs at once and then every 1000 ms.
        timer?.schedule(countdownTask!!, 0, 1000)

        //今日赛事

        freeEnrollGold.text = "+$registrationFee"
        currentDay.text = TimeUtil.getCurrDayString()
        if (raceBean!!.todayStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_have_in_hand)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDay.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDay.setCompoundDrawables(null, null, drawable, null)
        }

        //进行中的奖励（进行中的人）
        goingCompleteNum.text =
            DecimalFormat("#,###").format(currentRaceNum)
        // Integer division happens before the division by 10000.0. Example on day 0 in the 1000
        // tier: 20920 * 5000 / 19037 = 5494, so the label shows 0.55元.
        ongoingIncome.text =
            DecimalFormat("#,###.##").format(todayJoinNum * getTomorrowRewardNum() / currentRaceNum / 10000.0) + "元"


        //进行中的奖励（总奖池）
        goingJoinNum.text = DecimalFormat("#,###").format(todayJoinNum)
        // The total pool is today's entrants times the tier's reward points, shown in yuan.
        ongoingRedWall.text =
            DecimalFormat("#,###.##").format(todayJoinNum * getTomorrowRewardNum() / 10000.0) + "元"


        //昨日奖励
        val drawable: Drawable
        // yesterdayStatus 0 shows the ended icon, and any other value shows the joined icon. The
        // same drawable is set again after the text below.
        if (raceBean!!.yesterdayStatus == 0) {
            drawable = resources.getDrawable(R.drawable.icon_race_end)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDay.setCompoundDrawables(null, null, drawable, null)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDay.setCompoundDrawables(null, null, drawable, null)
        }
        val yesterdayStep = StepRequest.getYesterdayStepNumber(Utils.app)
        // The claim button appears only when yesterday's steps reached the selected tier and
        // yesterdayStatus is 1. Example: 2500 steps shows it in the 1000 tier but hides it in the
        // 3000 tier.
        when (selectedStep) {
            1000 -> {
                if (yesterdayStep >= 1000 && raceBean!!.yesterdayStatus == 1) {
                    rewardView.visibility = View.VISIBLE
                } else {
                    rewardView.visibility = View.GONE
                }
            }

            3000 -> {
                if (yesterdayStep >= 3000 && raceBean!!.yesterdayStatus == 1) {
                    rewardView.visibility = View.VISIBLE
                } else {
                    rewardView.visibility = View.GONE
                }
            }

            8000 -> {
                if (yesterdayStep >= 8000 && raceBean!!.yesterdayStatus == 1) {
                    rewardView.visibility = View.VISIBLE
                } else {
                    rewardView.visibility = View.GONE
                }
            }
        }

        beforeDay.text = TimeUtil.getBeforeDayString()
        beforeDay.setCompoundDrawables(null, null, drawable, null)
        // Yesterday's pool uses the same per-tier reward points as today, with yesterday's
        // simulated count.
        beforeTotalIncome.text =
            DecimalFormat("#,###.##").format(yesterdayJoinNum * getTomorrowRewardNum() / 10000.0) + "元"
        beforeJoinNum.text = DecimalFormat("#,###").format(yesterdayJoinNum)

        // The pending join runs only after fresh data has been drawn, so joinRace sees the current
        // tomorrowStatus.
        if (pendingJoin) {
            joinRace()
        }
    }

    /**
     * joinRace acts only in the 1000 tier and only once raceBean is loaded. It sends a join only
     * when tomorrowStatus is 0, but it clears pendingJoin whenever a bean exists.
     */
    private fun joinRace() {
        if (selectedStep == 1000) {
            raceBean?.let { bean ->
                if (bean.tomorrowStatus == 0) {
                    val paramsMap: HashMap<String, Int> = HashMap()
                    paramsMap["stepNumber"] = selectedStep
                    presenter.joinRace(requireActivity(), paramsMap) {
                        loadEntryRecord()
                    }
                }
                pendingJoin = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // A token that differs from the one saved at onStop means a different login, so the record
        // is fetched again.
        if (UserInfoManager.getUserToken(Utils.app) != lastTokenOnStop) {
            loadEntryRecord()
        }
        lastTokenOnStop = UserInfoManager.getUserToken(Utils.app)

        // When the local date has changed since the last visit, this branch resets the ad flag,
        // loads a fresh ad and record, signs in through startSign, posts the earned gold on
        // EventBus, and resets the interstitial state.
        if (lastDateOnStop != TimeUtil.getLocalData()) {
            adLoaded = false
            loadAd()
            loadEntryRecord()
            presenter.startSign(activity) {
                val earnGoldEvent = EarnGoldEvent()
                earnGoldEvent.earnGoldBean = it
                EventBus.getDefault().post(earnGoldEvent)
            }
            InterstitialAdUtil.reset()
        } else {
            // On the same day the ad load is throttled, and the record is fetched only if none has
            // been loaded yet.
            loadAd()
            if (raceBean == null) {
                loadEntryRecord()
            }
        }
        lastDateOnStop = TimeUtil.getLocalData()
    }


    override fun onStop() {
        super.onStop()
        // The token is saved here so that the next onResume can tell whether the user changed
        // while the fragment was stopped.
        lastTokenOnStop = UserInfoManager.getUserToken(Utils.app)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The countdown is stopped so that the timer thread cannot keep posting updates after the
        // fragment is destroyed.
        countdownTask?.cancel()
        timer?.cancel()
        countdownTask = null
        timer = null
    }

    private fun loadAd() {
        if (!ProjectConfig.config.isShowAd) {
            return
        }
        // After the first load, a new request goes out only if at least 30000 ms have passed since
        // lastAdTime. Because a failure calls back into this method, retries are limited by the
        // same window.
        if (adLoaded) {
            if (System.currentTimeMillis() - lastAdTime < 30000) {
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        val adFrameLayout: LinearLayout = this.adContainer ?: return
        if (!isAdded) return
        adLoaded = true
        // The host is assumed to be MainActivity, because the ad loading is delegated to it.
        val mainActivity = activity as MainActivity
        mainActivity.loadFeedAd(
            adFrameLayout,
            "",
            false,
            object : SQFeedAdListener {
                override fun onAdLoadedFail() {
                    loadAd()
                }

                override fun onSingleLoaded(ad: View) {
                    lastAdTime = System.currentTimeMillis()
                    // Old ad views are removed and the ad is detached from any earlier parent,
                    // since an Android View can have only one parent before addView.
                    getAdContainer()?.removeAllViews()
                    ViewUtil.removeFromParent(ad)
                    getAdContainer()?.addView(ad)
                    getAdContainer()?.let { ViewUtil.show(it) }
                }
            }
        )
    }

    fun getAdContainer(): LinearLayout? {
        return adContainer
    }

    // 明日预估奖励
    private fun getTomorrowRewardNum(): Int {
        when (selectedStep) {
            1000 -> {
                return 5000
            }

            3000 -> {
                return 6000
            }

            8000 -> {
                return 7000
            }

            else -> {
                return 0
            }
        }
    }

    // 报名费用
    private fun getRegistrationFee(): Int {
        when (selectedStep) {
            1000 -> {
                return 300
            }

            3000 -> {
                return 380
            }

            8000 -> {
                return 460
            }

            else -> {
                return 0
            }
        }
    }

    companion object
}
