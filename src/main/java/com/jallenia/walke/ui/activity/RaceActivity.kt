/*
 * Shows a daily step race screen where the user picks a 1000, 3000 or 8000 step tier, joins
 * tomorrow's race and claims yesterday's reward. initView binds the views and then calls
 * loadRaceRecord, which asks RaceActivityPresenter for the entry record of the selected tier. Its
 * callback stores the RaceBean and calls updateUi, which redraws the panels from that bean, the
 * user's points and the tier. Participant, finisher and pool figures are not read from the bean:
 * calcPeopleCount and calcRewardAmount compute them from TimeUtil values, and they are scaled by
 * the tier's base from getRewardBase. A Timer rebuilt on each updateUi drives the countdown until
 * onDestroy cancels it.
 */
package com.jallenia.walke.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityRaceBinding
import com.csch.chargeprofit.R
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow

class RaceActivity : AdBaseActivity<BaseViewModel<*>, ActivityRaceBinding>() {

    /**
     * Current tier. The listeners only ever set 1000, 3000 or 8000; the when blocks below return 0
     * or change nothing for any other value.
     */
    private var selectedStep = 1000

    /**
     * Created in initView before the first loadRaceRecord; every join, claim and record request in
     * this screen goes through it.
     */
    private lateinit var presenter: RaceActivityPresenter

    private lateinit var rootView: View
    /**
     * Assigned only in the getEntryRecord callback, so updateUi must not run before the first
     * record arrives. Its three status fields are compared with 0 and 1.
     */
    private lateinit var raceBean: RaceBean

    //活动
    private lateinit var option1000: TextView
    private lateinit var option3000: TextView
    private lateinit var option8000: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var freeEnrollGold: TextView
    private lateinit var raceStep: TextView
    private lateinit var afterDay: TextView
    private lateinit var afterDayDes: TextView
    private lateinit var ruleIcon: ImageView
    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout
    //倒计时
    private lateinit var hourView: TextView
    private lateinit var minView: TextView
    private lateinit var secView: TextView

    private lateinit var currentDay: TextView
    private lateinit var goingCompleteNum: TextView
    private lateinit var ongoingIncome: TextView
    private lateinit var goingJoinNum: TextView
    private lateinit var ongoingRedWall: TextView
    private lateinit var beforeDay: TextView
    private lateinit var beforeTotalIncome: TextView
    private lateinit var beforeJoinNum: TextView
    private lateinit var rewardButton: TextView
    private lateinit var runAnimation: LottieAnimationView

    private lateinit var adContainer: LinearLayout

    /**
     * Timer and task are replaced together in updateUi and cancelled in onDestroy, so at most one
     * countdown runs at a time.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_race
    }

    override fun initView() {
        findViewById<ImageView>(com.jallenia.base.R.id.iv_back).setOnClickListener { finish() }
        rootView = findViewById(com.jallenia.ad.R.id.root)
        // Order matters: the views must be bound before initListener attaches handlers to them,
        // and presenter must exist before loadRaceRecord uses it.
        bindViews(rootView)
        initListener()
        presenter = RaceActivityPresenter()
        loadRaceRecord()
    }

    override fun initDataObserver() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task no longer posts view updates once the screen is gone.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    private fun bindViews(rootView: View) {
        raceStep = rootView.findViewById(R.id.tv_race_step)
        goldLayout = rootView.findViewById(R.id.ll_gold)
        todayLayout = rootView.findViewById(R.id.rl_today)
        yesterdayLayout = rootView.findViewById(R.id.rl_yesterday)
        ruleIcon = rootView.findViewById(R.id.iv_rule)
        option1000 = rootView.findViewById(R.id.tv_1000)
        option3000 = rootView.findViewById(R.id.tv_3000)
        option8000 = rootView.findViewById(R.id.tv_8000)
        afterDay = rootView.findViewById(R.id.tv_race_after_day)
        afterDayDes = rootView.findViewById(R.id.tv_race_after_day_des)
        hourView = rootView.findViewById(R.id.tv_hour)
        minView = rootView.findViewById(R.id.tv_min)
        secView = rootView.findViewById(R.id.tv_mill)
        freeEnrollGold = rootView.findViewById(R.id.tv_free_enroll_gold)
        freeEnrollLayout = rootView.findViewById(R.id.rl_free_enroll)
        currentDay = rootView.findViewById(R.id.tv_race_current_day)
        goingCompleteNum = rootView.findViewById(R.id.tv_race_going_complete_num)
        ongoingIncome = rootView.findViewById(R.id.tv_ongoing_income)
        goingJoinNum = rootView.findViewById(R.id.tv_race_going_join_num)
        ongoingRedWall = rootView.findViewById(R.id.tv_ongoing_total_red_wall)
        beforeDay = rootView.findViewById(R.id.tv_race_before_day)
        beforeTotalIncome = rootView.findViewById(R.id.tv_before_total_income)
        beforeJoinNum = rootView.findViewById(R.id.tv_before_join_num)
        rewardButton = rootView.findViewById(R.id.tv_get_reward)
        runAnimation = rootView.findViewById(R.id.lav_run)
        // Plays the lottie asset in an endless loop for as long as the screen is shown.
        runAnimation.setAnimation("racejson.json")
        runAnimation.repeatCount = ValueAnimator.INFINITE
        runAnimation.playAnimation()

        adContainer = rootView.findViewById(com.jallenia.base.R.id.ll_ad_content)

        // When ads are off, the gold, today and yesterday layouts, tomorrow's description and the
        // ad container are hidden, and no feed ad is loaded.
        if (ProjectConfig.getConfig().isShowAd()) {
            goldLayout.visibility=View.VISIBLE
            todayLayout.visibility=View.VISIBLE
            yesterdayLayout.visibility=View.VISIBLE
            afterDayDes.visibility=View.VISIBLE
            adContainer.visibility=View.VISIBLE
            loadFeedAd(adContainer)
        }else{
            goldLayout.visibility=View.GONE
            todayLayout.visibility=View.GONE
            yesterdayLayout.visibility=View.GONE
            afterDayDes.visibility=View.GONE
            adContainer.visibility=View.GONE
        }
    }

    /**
     * Redraws everything from raceBean and selectedStep. It is only called from loadRaceRecord's
     * callback, after each record load.
     */
    private fun updateUi() {
        //option
        when (selectedStep) {
            1000 -> {
                option1000.isSelected = true
                option3000.isSelected = false
                option8000.isSelected = false
            }

            3000 -> {
                option1000.isSelected = false
                option3000.isSelected = true
                option8000.isSelected = false
            }

            8000 -> {
                option1000.isSelected = false
                option3000.isSelected = false
                option8000.isSelected = true
            }
        }
        //单人红包金币
        val startPoint = UserInfoManager.getUserInfo(this).startDoublePoint
        val point = UserInfoManager.getUserInfo(this).point
        // The tier's base goes through PointUtils.filterPoint with the user's point and
        // startDoublePoint. Below, the Int result is divided by 10000.0 to be shown in yuan.
        val pool = PointUtils.filterPoint(point, startPoint, getRewardBase()).toInt()

        //免费报名后的金币
        val freeEnrollGoldNum = PointUtils.filterPoint(UserInfoManager.getUserInfo(this).point, UserInfoManager.getUserInfo(this).startDoublePoint, getRewardBonus()).toInt()

        // tomorrowStatus 1 hides the free enroll panel; any other value shows it.
        if (raceBean.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
        }

        raceStep.text = StepRequest.getTodayStepNumber(this).toString()
        //明天
        afterDay.text = TimeUtil.getAfterDayString()
        // Only tomorrowStatus 0 gets the not-joined icon. setBounds is needed because
        // setCompoundDrawables draws with the bounds already set on the drawable.
        if (raceBean.tomorrowStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDay.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDay.setCompoundDrawables(null, null, drawable, null)
        }

        if (ProjectConfig.getConfig().isShowAd()) {
            val reachStep = selectedStep
            val predictParticipants = getAfterDayPeopleCount()
            // Example: a pool of 5000 shows as 0.5 in the text.
            val poolYuan = pool / 10000.0
            // The same poolYuan value appears both as the per-person amount of the pool and as the
            // estimated income.
            afterDayDes.text =
                Html.fromHtml(
                    "达到<font color='#4753EC'>"
                        + "$reachStep"
                        + "</font>"
                        + "步即可瓜分红包<br>"
                        + "红包池=报名人数<font color='#4753EC'>（"
                        + "$predictParticipants"
                        + "）*"
                        + "$poolYuan"
                        + "元</font><br>"
                        + "免费报名<font color='#4753EC'>+"
                        + "${freeEnrollGoldNum / 10000.0}"
                        + "</font>元，预估收入<font color='#4753EC'>+"
                        + "${poolYuan}"
                        + "</font>元"
                )
        }

        //时
        timer?.cancel()
        timer = null
        timerTask?.cancel()
        timerTask = null
        // The old timer and task are cancelled first, so each updateUi leaves only one countdown
        // running. The task fires at once and then every 1000 ms.
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so the view updates are posted with
                // runOnUiThread.
                runOnUiThread {
                    // 当前时间
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()

                    // 今天剩余时间
                    val remainHour = (23 - calendar.time.hours).toString()
                    val remainMin = (59 - calendar.time.minutes).toString()
                    val remainSec = (60 - calendar.time.seconds).toString()
                    hourView.text = if (remainHour.length == 1) "0$remainHour" else remainHour
                    minView.text = if (remainMin.length == 1) "0$remainMin" else remainMin
                    secView.text = if (remainSec.length == 1) "0$remainSec" else remainSec
                }
            }
        }
        timerTask = task
        timer?.schedule(task, 0L, 1000)

        //金币
        freeEnrollGold.text = "+" + freeEnrollGoldNum


        //今天
        currentDay.text = TimeUtil.getCurrDayString()
        if (raceBean.todayStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDay.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDay.setCompoundDrawables(null, null, drawable, null)
        }

        // calcRewardAmount never returns less than 1, so the division on the next line never
        // divides by zero.
        goingCompleteNum.text = DecimalFormat("#,###").format(getCurrentRewardCount())
        // The Int product is divided by the finisher count first, dropping the remainder, and only
        // then turned into yuan. For the 1000 tier with 20920 people and 19037 finishers,
        // 20920*5000/19037 = 5494, shown as 0.55元.
        ongoingIncome.text = DecimalFormat("#,###.##").format(
            (getCurrentPeopleCount() * getRewardBase() / getCurrentRewardCount()).toDouble() / 10000
        ) + "元"
        goingJoinNum.text = getCurrentPeopleCount().toString()
        // For example, 20920 people times base 5000, divided by 10000.0, gives 10,460元.
        ongoingRedWall.text =
            DecimalFormat("#,###.##").format(getCurrentPeopleCount() * getRewardBase() / 10000.0) + "元"

        //昨天
        val drawable: Drawable
        // The drawable is kept in a val because it is set on beforeDay again after that view's
        // text is written below.
        if (raceBean.yesterdayStatus == 0) {
            drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDay.setCompoundDrawables(null, null, drawable, null)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDay.setCompoundDrawables(null, null, drawable, null)
        }
        // The claim button shows only when yesterday's steps reach the selected tier and
        // yesterdayStatus is 1. For a tier outside the three, its visibility is left as it was.
        val yesterdayStep = StepRequest.getYesterdayStepNumber(this)
        when(selectedStep){
             1000 ->{
                 if (yesterdayStep >= 1000 && raceBean.yesterdayStatus == 1) {
                     rewardButton.visibility = View.VISIBLE
                 }else{
                     rewardButton.visibility = View.GONE
                 }
             }
            3000 ->{
                if (yesterdayStep >= 3000 && raceBean.yesterdayStatus == 1) {
                    rewardButton.visibility = View.VISIBLE
                }else{
                    rewardButton.visibility = View.GONE
                }
            }
            8000 ->{
                if (yesterdayStep >= 8000 && raceBean.yesterdayStatus == 1) {
                    rewardButton.visibility = View.VISIBLE
                }else{
                    rewardButton.visibility = View.GONE
                }
            }
        }


        beforeDay.text = TimeUtil.getBeforeDayString()
        beforeDay.setCompoundDrawables(null, null, drawable, null)
        beforeTotalIncome.text =
            DecimalFormat("#,###.##").format(getBeforeDayPeopleCount() * getRewardBase() / 10000.0) + "元"
        beforeJoinNum.text = getBeforeDayPeopleCount().toString()

        // With the 1000 tier and tomorrowStatus 0, updateUi itself sends joinRace without any
        // click. The callback finishes the screen and reloads the record.
        if (selectedStep == 1000 && raceBean.tomorrowStatus == 0) {
            //直接报名
            val requestParams = HashMap<String, Int>()
            requestParams["stepNumber"] = selectedStep
            presenter.joinRace(this, requestParams) { finish(); loadRaceRecord() }
        }
    }

    private fun initListener() {
        // Each option reacts only when it is not already selected, so tapping the current tier
        // sends no request. A new tier is applied through loadRaceRecord, which redraws with that
        // tier's record.
        option1000.clickDelay {
            if (selectedStep != 1000) {
                selectedStep = 1000
                option1000.isSelected = true
                option3000.isSelected = false
                option8000.isSelected = false
                loadRaceRecord()
            }

        }
        option3000.clickDelay {
            if (selectedStep != 3000) {
                selectedStep = 3000
                option1000.isSelected = false
                option3000.isSelected = true
                option8000.isSelected = false
                loadRaceRecord()
            }
        }
        option8000.clickDelay {
            if (selectedStep != 8000) {
                selectedStep = 8000
                option1000.isSelected = false
                option3000.isSelected = false
                option8000.isSelected = true
                loadRaceRecord()
            }
        }

        // Joins the race for the selected tier. The callback finishes the screen and then reloads
        // the record.
        freeEnrollLayout.clickDelay {
            //参与
            val requestParams = HashMap<String, Int>()
            requestParams["stepNumber"] = selectedStep
            presenter.joinRace(this, requestParams) { finish(); loadRaceRecord() }
        }
        rewardButton.clickDelay {
            //领取
            val requestParams = HashMap<String, String>()
            // Yesterday's count is read again at click time and encrypted through AESUtil with the
            // user's stepSalt before it is sent. The target tier is sent as a string.
            val yesterdayStep = StepRequest.getYesterdayStepNumber(this)
            requestParams["stepData"] =
                AESUtil.encrypt(
                    yesterdayStep.toString(),
                    UserInfoManager.getUserInfo(this).stepSalt
                )
            requestParams["targetStepNumber"] = selectedStep.toString()
            // After a claim, the record is reloaded, which redraws the panels and re-checks the
            // claim button.
            presenter.receiveTaskReward(this, requestParams) {
                loadRaceRecord()
            }
        }
        ruleIcon.clickDelay {
            val intent = Intent(this, RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Always requests the record for the current selectedStep. Each success replaces raceBean and
     * redraws, so tier changes, joins and claims all end up here.
     */
    private fun loadRaceRecord() {
        val requestParams = HashMap<String, Int>()
        requestParams["stepNumber"] = selectedStep
        presenter.getEntryRecord(this, requestParams) { data ->
            raceBean = data
            updateUi()
        }
    }

    //根据秒数和天数计算人数：不超过25000时为秒数*10%，超过部分另加20%，再乘以1.02的天数次方，最后按所选档位折算
    private fun calcPeopleCount(seconds: Int, day: Int): Int {
        // For 86400 seconds on day 0, this gives 8640 + 61400*0.2 = 20920 for the 1000 tier, 17363
        // for the 3000 tier (×0.83) and 14016 for the 8000 tier (×0.67). Each step truncates
        // toward zero with toInt.
        var result = if (seconds <= 25000) {
            (seconds * 0.1 * 1.02.pow(day.toDouble())).toInt()
        } else {
            ((seconds * 0.1 + (seconds - 25000) * 0.2) * 1.02.pow(day.toDouble())).toInt()
        }
        when (selectedStep) {
            1000 -> {
                return result
            }

            3000 -> {
                return (result * 0.83).toInt()
            }

            8000 -> {
                return (result * 0.67).toInt()
            }

            else -> return 0
        }
    }

    /**
     * 根据参与人数按档位比例估算完成人数，至少为1
     */
    private fun calcRewardAmount(currentPeopleNum: Int): Int {
        //参与者人数
        val i: Double
        // num stays 0 for any other tier and is then raised to 1. Examples: 20920 at the 1000 tier
        // gives 19037; 100 at the 3000 tier gives 70; any count that truncates to 0, such as 1,
        // becomes 1.
        var num = 0
        when (selectedStep) {
            1000 -> {
                i = currentPeopleNum.toDouble()
                num = (i * 0.91).toInt()
            }

            3000 -> {
                i = currentPeopleNum.toDouble()
                num = (i * 0.81 * 0.87).toInt()
            }

            8000 -> {
                i = currentPeopleNum.toDouble()
                num = (i * 0.61 * 0.81).toInt()
            }
        }
        if (num == 0) {
            num = 1
        }
        return num
    }

    //今天全天的参与人数
    private fun getCurrentPeopleCount(): Int =
        calcPeopleCount(86400, TimeUtil.getCurrentDay())

    //明天的报名人数，随当前时间变化
    private fun getAfterDayPeopleCount(): Int =
        calcPeopleCount(
            TimeUtil.getCurrentMill(),
            TimeUtil.getAfterDay()
        )

    //今天的完成人数，随当前时间变化
    private fun getCurrentRewardCount(): Int {
        // Uses the same TimeUtil.getCurrentMill() value as tomorrow's count for its seconds
        // argument, but with today's day. The result then goes through calcRewardAmount.
        val pCount = calcPeopleCount(
            TimeUtil.getCurrentMill(),
            TimeUtil.getCurrentDay()
        )
        return calcRewardAmount(pCount)
    }

    //以下是昨日最终参与的总人数
    private fun getBeforeDayPeopleCount(): Int =
        calcPeopleCount(86400, TimeUtil.getBeforeDay())

    /**
     * 系统基数
     */
    private fun getRewardBase(): Int {
        // The base feeds the pool, ongoing income, ongoing total and yesterday's total. Any other
        // tier returns 0, which zeroes those amounts.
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
        }
        return 0
    }

    //免费报名后的金币
    private fun getRewardBonus(): Int {
        // This bonus is passed to PointUtils.filterPoint for the free enroll gold shown on the
        // panel and in tomorrow's text. Any other tier returns 0.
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
        }
        return 0
    }

}
