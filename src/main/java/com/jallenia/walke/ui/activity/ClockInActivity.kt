/*
 * Shows the daily early-rise or early-sleep check-in screen. Each time the screen resumes, it asks
 * ClockInActivityPresenter for the current check-in detail, stores it in clockInInfo and redraws
 * through updateUi. When the detail's access is 1, the screen shows the coins to collect, and the
 * button claims them through receivePoint and then reloads. Otherwise updateUi starts a one-second
 * java.util.Timer that counts clockInInfo.timeSlot down and reloads once it passes zero. The timer
 * and its task are shared fields, so stopTimer must run before a new countdown is scheduled and
 * again in onDestroy.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.ClockInActivityPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityClockInBinding

import java.text.SimpleDateFormat
import java.util.Locale

import unnamed.BuildConfig

class ClockInActivity : AdBaseActivity<BaseViewModel<*>, ActivityClockInBinding>() {

    /**
     * Created in initView; because it is lateinit, it must be set before onResume makes the first
     * load, or that access throws.
     */
    private lateinit var presenter: ClockInActivityPresenter

    /**
     * Latest detail from the presenter, null until the first callback; updateUi and the claim
     * button do nothing while it is null. The countdown decrements its timeSlot in place.
     */
    private var clockInInfo: ClockInInfoBean? = null

    /**
     * A fresh Timer and TimerTask are built for every countdown, because neither can be scheduled
     * again once cancelled; stopTimer clears both fields.
     */
    private var timer: java.util.Timer? = null
    private var timerTask: java.util.TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clock_in
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        presenter = ClockInActivityPresenter()
        // Safe call: if the layout has no tv_gz view, no listener is set and the rule dialog
        // cannot be opened from here.
        findViewById<TextView>(R.id.tv_gz)?.setOnClickListener {
            onRuleClick(it)
        }

        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        // Passes needReward false, so returning to the screen never claims a reward by itself;
        // only the claim button and the end of the countdown pass true.
        loadClockInDetail(false)
    }

    private fun loadClockInDetail(needReward: Boolean) {
        presenter.getClockInDetail(this@ClockInActivity) {
            clockInInfo = it
            updateUi()
            //领取未领取的打卡奖励
            if (it.access == 1 && needReward) {
                // Runs only when access is 1 and needReward is true; the claim callback reloads
                // with true again, so claiming repeats for as long as the reloaded detail still
                // reports access 1.
                presenter.receivePoint(this@ClockInActivity) {
                    loadClockInDetail(true)
                }
            }
        }
    }

    private fun onRuleClick(it: View) {
        DialogHelper.showDaKaGuiZeDialog(this@ClockInActivity)
    }

    /**
     * 秒转 时:分:秒
     */
    private fun formatSeconds(second: Int): String {
        // Example: 3725 seconds gives hour 1, minute 3725/60 = 62 and 62 % 60 = 2, second 5,
        // padded to 01:02:05. Padding adds a single zero, so 100 hours or more print with three
        // hour digits.
        var hour = (second / 3600).toString()
        var min = (second / 60 % 60).toString()
        var sec = (second % 60).toString()

        if (hour.length == 1) {
            hour = "0" + hour
        }
        if (min.length == 1) {
            min = "0" + min
        }
        if (sec.length == 1) {
            sec = "0" + sec
        }
        return "$hour:$min:$sec"
    }

    /**
     * 根据后台返回的打卡信息，更新界面
     */
    @SuppressLint("SetTextI18n")
    private fun updateUi() {
        // The inner name shadows the field, so the countdown closure below keeps this exact bean
        // even if a later reload replaces the field.
        clockInInfo?.let { clockInInfo ->
            mDataBinding.contentView.visibility = View.VISIBLE
            mDataBinding.tvName.text = UserInfoManager.getUserInfo(this@ClockInActivity).nickname
            // 2 selects the night look and 1 the morning look. Any other value leaves the title,
            // range, icons and backgrounds as the layout or the previous call left them, while the
            // date, the double badge and the points below are still updated.
            val clockInType =
                clockInInfo.currentClockInType
            //🌙早睡
            if (clockInType == 2) {
                //是否超时
                if (clockInInfo.isOvertime == 0) {
                    mDataBinding.tvTitle.text = "早睡打卡"
                    mDataBinding.tvTimeRange.text = "早睡打卡 20:00-23:00"
                } else {
                    mDataBinding.tvTitle.text = "早睡补卡"
                    mDataBinding.tvTimeRange.text = "早睡补卡 23:00-06:00"
                }
                mDataBinding.ivTimeIcon.setImageResource(R.drawable.img_clockin_night)
                if (!BuildConfig.isYT) {
                    mDataBinding.tvTimeRange.setTextColor(resources.getColor(R.color.cc3ccee))
                    mDataBinding.contentView.setBackgroundResource(R.color.c6786A6)
                }
                mDataBinding.layoutSleep.visibility = View.VISIBLE
                mDataBinding.layoutGetUp.visibility = View.GONE
                mDataBinding.tvSlogan.text = "再忙也要记得早睡哦"
                //玄学
                if (BuildConfig.isYT) {
                    // Under isYT, the nickname set above is replaced, and the date views get the
                    // current month/day and year in the device locale.
                    mDataBinding.tvName.text = "宜"
                    mDataBinding.tvSlogan.text = "顺其自然"
                    mDataBinding.root.findViewById<TextView>(R.id.tv_dey).text = SimpleDateFormat("MM/dd", Locale.getDefault()).format(System.currentTimeMillis())
                    mDataBinding.tvYearMonth.text = SimpleDateFormat("yyyy", Locale.getDefault()).format(System.currentTimeMillis())
                    findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)?.setBackgroundResource(R.drawable.bg_clock_in_night)
                }else{
                    mDataBinding.viewCenterBg.setBackgroundResource(R.drawable.bg_clockin_center_night)
                }
                mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodnight)
            } else if (clockInType == 1) {
                //☀早起
                //是否超时
                if (clockInInfo.isOvertime == 0) {
                    mDataBinding.tvTitle.text = "早起打卡"
                    mDataBinding.tvTimeRange.text ="早起打卡 06:00-09:00"
                } else {
                    mDataBinding.tvTitle.text ="早起补卡"
                    mDataBinding.tvTimeRange.text = "早起补卡 09:00-20:00"
                }
                mDataBinding.ivTimeIcon.setImageResource(R.drawable.img_clockin_morning)
                if (!BuildConfig.isYT) {
                    mDataBinding.tvTimeRange.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                    mDataBinding.contentView.setBackgroundResource(R.color.c9ED1DF)
                }
                mDataBinding.layoutSleep.visibility = View.GONE
                mDataBinding.layoutGetUp.visibility = View.VISIBLE
                mDataBinding.tvSlogan.text = "真开心又在清晨遇见你"
                //玄学
                if (BuildConfig.isYT) {
                    mDataBinding.tvName.text = "宜"
                    mDataBinding.tvSlogan.text = "顺其自然"
                    mDataBinding.root.findViewById<TextView>(R.id.tv_dey).text = SimpleDateFormat("MM/dd", Locale.getDefault()).format(System.currentTimeMillis())
                    mDataBinding.tvYearMonth.text = SimpleDateFormat("yyyy", Locale.getDefault()).format(System.currentTimeMillis())
                    findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)?.setBackgroundResource(R.drawable.bg_clock_in)
                } else {
                    mDataBinding.viewCenterBg.setBackgroundResource(R.drawable.bg_clockin_center_morning)
                }
                mDataBinding.ivGreeting.setImageResource(R.drawable.icon_clockin_goodmorning)

            }
            //日期：日
            mDataBinding.tvDay.text = TimeUtil.getCurrentDay().toString()
            //日期：年月
            mDataBinding.tvYearMonth.text = TimeUtil.getCurrentYM()

            //是否显示翻倍
            if (UserInfoManager.isStartDoublePoint(this@ClockInActivity)) {
                mDataBinding.ivDoublePoint.visibility = View.VISIBLE
            } else {
                mDataBinding.ivDoublePoint.visibility = View.GONE
            }
            //access 为 1 时显示奖励并可领取，否则显示倒计时
            if (clockInInfo.access == 1) {
                // isYT is checked before isYQP; both hide the ad image when the config's isShowAd
                // is false, while any other build always shows it.
                if (BuildConfig.isYT) {
                    mDataBinding.ivAd.setImageResource(R.drawable.icon_clockin_ad)
                    mDataBinding.ivAd.visibility = if (ProjectConfig.getConfig().isShowAd) View.VISIBLE else View.GONE
                } else if (BuildConfig.isYQP) {
                    mDataBinding.ivAd.visibility = if (ProjectConfig.getConfig().isShowAd) View.VISIBLE else View.GONE
                } else {
                    mDataBinding.ivAd.visibility = View.VISIBLE
                }

                //💰获得金币
                if (clockInInfo.isOvertime == 0) {
                    // The amount comes from PointUtils.filterPoint, given the user's point and
                    // startDoublePoint plus the bean's point; only the prefix changes with
                    // isOvertime.
                    mDataBinding.tvPoints.text = "打卡+${
                        PointUtils.filterPoint(UserInfoManager.getUserInfo(this@ClockInActivity).point,
                            UserInfoManager.getUserInfo(this@ClockInActivity).startDoublePoint,
                            clockInInfo.point)
                    }金币"
                } else {
                    mDataBinding.tvPoints.text = "补卡+${
                        PointUtils.filterPoint(UserInfoManager.getUserInfo(this@ClockInActivity).point,
                            UserInfoManager.getUserInfo(this@ClockInActivity).startDoublePoint,
                            clockInInfo.point)
                    }金币"
                }
            } else {
                if (BuildConfig.isYT) {
                    mDataBinding.ivAd.setImageResource(R.drawable.icon_clockin_trigonum)
                    mDataBinding.ivAd.visibility = View.VISIBLE
                } else {
                    mDataBinding.ivAd.visibility = View.GONE
                }

                // Cancels any countdown left by an earlier updateUi, so repeated reloads never
                // leave two timers decrementing timeSlot.
                stopTimer()
                //每秒刷新距下次打卡的倒计时
                timerTask = object : java.util.TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the timer's own thread, so both the text
                        // update and the decrement are posted to the view's UI thread.
                        mDataBinding.tvPoints.post {
                            // During the night type the count runs toward the morning check-in;
                            // otherwise it runs toward the night one.
                            if (clockInInfo.currentClockInType ==
                                2) {
                                mDataBinding.tvPoints.text =
                                    "距离早起打卡 ${formatSeconds(clockInInfo.timeSlot)}"
                            } else {
                                mDataBinding.tvPoints.text =
                                    "距离早睡打卡 ${formatSeconds(clockInInfo.timeSlot)}"
                            }
                            // The value is shown before it is decremented. From timeSlot 2 the
                            // screen shows 00:00:02, 00:00:01 and 00:00:00; on that third tick the
                            // value drops to -1, which stops the timer and reloads with needReward
                            // true.
                            clockInInfo.timeSlot --
                            if (clockInInfo.timeSlot < 0) {
                                stopTimer()
                                //已倒计时结束，刷新一次数据
                                loadClockInDetail(true)
                            }
                        }
                    }

                }
                timer = java.util.Timer()
                // A delay of 0 draws the first value at once, then one tick follows every 1000 ms.
                timer?.schedule(timerTask, 0, 1000)
            }
        }
    }

    /**
     * With no countdown running, both cancels are skipped by the safe calls; clearing the fields
     * lets the next updateUi build a new pair.
     */
    private fun stopTimer() {
        timerTask?.cancel()
        timer?.cancel()

        timerTask = null
        timer = null
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        mDataBinding.ivBack.clickDelay {
            finish()
        }
        mDataBinding.rlButton.clickDelay {
            // Nothing happens before the detail loads or while access is not 1; after a successful
            // claim, the detail reloads with needReward true.
            clockInInfo?.let {
                if (it.access == 1) {
                    //点击领取
                    presenter.receivePoint(this@ClockInActivity,) {
                        loadClockInDetail(true)
                    }
                }
            }
        }
    }

}
