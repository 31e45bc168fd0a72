/*
 * Drives a withdrawal screen that shows the user's balance and points, up to six amount tiles, and
 * a withdraw button locked behind a countdown. On start it queries the withdraw mode and the
 * latest withdraw log. A delayed handler message (what == 1) then asks the presenter for the
 * amount list, and its LiveData re-renders the balance and tiles. Tapping the button checks
 * bindWechat, may show a notice and a video, and then opens CertificationDialog, whose success
 * callback sends the same delayed message to reload. The countdown Timer is rebuilt in onResume
 * and cancelled in onPause, and userToken is compared on resume to reload when it changed.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.WithdrawActivityPresenter
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityWithdrawBinding
import com.jallenia.walke.dialog.CertificationDialog
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.DialogUtils
import unnamed.CountdownState
import unnamed.DeviceState
import unnamed.EventTracker
import unnamed.NameGenerator
import unnamed.ToastUtils2

class WithDrawActivity : AdBaseActivity<BaseViewModel<*>, ActivityWithdrawBinding>() {

    private lateinit var tvWithdrawMoney: TextView
    private lateinit var tvWithdrawGold: TextView
    private lateinit var tvNeedGold: TextView
    private lateinit var tvCountdownButton: TextView
    private lateinit var backIcon: ImageView
    /**
     * Whole seconds left before withdrawing is allowed. It is taken from
     * CountdownState.remainingMillis() / 1000, so 125400 ms gives 125, and is decremented once per
     * tick on the UI thread.
     */
    private var countdownSeconds: Long = 0
    private var adContainer: LinearLayout? = null
    private lateinit var countdownTimer: Timer
    private lateinit var countdownTimerTask: TimerTask
    private var marqueeText: String = ""
    private var userToken: String = ""
    /**
     * Index of the selected tile, used both in withDrawItemData's list and in views. The dialog
     * providers read it lazily, so the dialog always sees the tile selected at that moment.
     */
    private var currentIndex = 0
    /**
     * Tile views in display order; tile x shows list entry x.
     */
    private val views = arrayListOf<View>()

    private lateinit var presenter: WithdrawActivityPresenter

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initView() {
        bindViews()
        // Baseline token; onResume compares against it to detect a changed login.
        userToken = UserInfoManager.getUserToken(this)
        presenter = WithdrawActivityPresenter()
        queryWithdrawStatus()

        // Each new list re-renders the balance and tiles. The observer is registered before the
        // delayed request below, so the first result is not missed.
        presenter.withDrawItemData.observe(this, Observer {
            setupWithdrawData(it)
        })
        // Removing any pending message first keeps at most one request queued. Rapid triggers
        // within 300 ms collapse into one postWithDraw call.
        mHandler.removeMessages(1)
        mHandler.sendEmptyMessageDelayed(1, 300)

        mDataBinding.butWithdrawalRule.clickDelay {
            DeviceState.openWithdrawRule(this)
        }
    }

    /**
     * Only what == 1 is acted on here. Its result arrives asynchronously through withDrawItemData,
     * and every message still reaches the base handler.
     */
    override fun myHandleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            presenter.postWithDraw()
        }
        return super.myHandleMessage(msg)
    }

    override fun initDataObserver() {
    }

    /**
     * 构建跑马灯文本
     */
    private fun buildMarqueeText() {
        val sbr = StringBuffer()
        for (x in 0..20) {
            // nextInt(12) yields 0..11, so each line claims 1 to 12 hours ago. The 21 entries
            // (0..20) are joined by spaces, with no separator after the last.
            sbr.append((1 + Random().nextInt(12)).toString() + "小时前用户" + NameGenerator.randomMaskedName() + "成功提现100元")
            if (x != 20) {
                sbr.append("       ")
            }
        }
        marqueeText = sbr.toString()
    }

    private fun trackWithdrawEvent() {
        EventTracker().track("withdraw")
    }

    /**
     * 绑定视图
     */
    private fun bindViews() {
        backIcon = findViewById(com.jallenia.base.R.id.iv_back)
        backIcon.clickDelay {
            finish()
        }
        tvWithdrawMoney = findViewById(R.id.tv_withdraw_money)
        tvWithdrawGold = findViewById(R.id.tv_withdraw_gold)
        tvNeedGold = findViewById(R.id.tv_need_gold)
        tvCountdownButton = findViewById(R.id.tv_countdown_button)
        adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
        adContainer?.setOnClickListener(null)
        tvCountdownButton.clickDelay {
            val userInfo = UserInfoManager.getUserInfo(this)
            // Any value other than 1 blocks the withdrawal. Only the confirm callback records the
            // event, and the return stops the ad and dialog steps.
            if (userInfo.bindWechat != 1) {
                DialogUtils.showConfirmDialog(this, "温馨提示", "提现需要绑定微信哦", "取消", "去绑定", { }, {
                    trackWithdrawEvent()
                })
                return@clickDelay
            }

            // Without ads the dialog opens directly. With ads, the notice dialog's action plays a
            // video, and its callback opens the dialog afterwards.
            if (!ProjectConfig.config.isShowAd) {
                showCertificationDialog()
            } else {
                DialogHelper.showWithdrawNoticeDialog(this, {
                    startVideo(true, callBack = {
                        showCertificationDialog()
                    })
                })
            }
        }
        views.add(findViewById(com.jallenia.ad.R.id.item1))
        views.add(findViewById(com.jallenia.ad.R.id.item2))
        views.add(findViewById(com.jallenia.ad.R.id.item3))
        views.add(findViewById(com.jallenia.ad.R.id.item4))
        views.add(findViewById(R.id.item5))
        views.add(findViewById(R.id.item6))
        // All tiles start hidden; updateWithdrawOptions shows only those that have an amount.
        views.forEach { slotView ->
            slotView.visibility = View.INVISIBLE
        }
        // The ad slot is shown and filled only when the config enables ads; otherwise it takes no
        // space.
        if (ProjectConfig.config.isShowAd) {
            adContainer!!.visibility = View.VISIBLE
            loadFeedAd(adContainer)
        } else {
            adContainer!!.visibility = View.GONE
        }
    }

    /**
     * 更新倒计时状态
     */
    private fun updateCountdownState() {
        // A fresh Timer and task are needed on each call, because a cancelled java.util.Timer or
        // TimerTask cannot be scheduled again and onPause cancels both.
        countdownTimer = Timer()
        countdownTimerTask = CountdownTask()
        // The countdown applies only while hasWithdraw is 0; any other value enables the button
        // immediately.
        if (UserInfoManager.getUserInfo(this).hasWithdraw == 0) {
            if (!CountdownState.isFinished()) {
                countdownSeconds = CountdownState.remainingMillis() / 1000
                // The first tick runs at once, then every 1000 ms.
                countdownTimer.schedule(countdownTimerTask, 0L, 1000L)
            } else {
                tvCountdownButton.text = "立即提现"
                if (!tvCountdownButton.isEnabled) {
                    tvCountdownButton.isEnabled = true
                }
            }
        } else {
            tvCountdownButton.text = "立即提现"
            if (!tvCountdownButton.isEnabled) {
                tvCountdownButton.isEnabled = true
            }
        }
    }

    /**
     * 查询提现状态
     */
    private fun queryWithdrawStatus(onDone: (() -> Unit)? = null) {
        // The two queries are started independently, so no order between their callbacks is
        // assumed. A null mode is stored as -1.
        CertificationDialog.checkWithdrawMode { success, errorMsg, mode ->
            if (success) {
                presenter.withdrawMethod = mode ?: -1
            } else {
                ToastUtils2.show(errorMsg)
            }
        }
        CertificationDialog.checkWithdrawLog { success, errorMsg, log ->
            LogUtil.e("查询提现-》$log")
            if (success && log != null) {
                // -1 is the fallback when no id is saved. Saving the id makes the success toast
                // appear once per status-1 log, not on every visit.
                val lastId = (MMKVUtil.get("WITHDRAW_LAST_ID", -1L)) as Long
                if (log.id != lastId && log.withdrawStatus == 1) {
                    MMKVUtil.save("WITHDRAW_LAST_ID", log.id)
                    ToastUtils2.show("提现成功，已打款至微信账户")
                } else if (log.withdrawStatus == 2 && log.retryStatus == 2) {
                    val certificationDialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
                        amountProvider = {
                            presenter.withDrawItemData.value?.get(currentIndex)
                        }
                        rateProvider = {
                            log.withdrawMoney
                        }
                        withdrawLogProvider = {
                            log
                        }
                        withdrawModeProvider = {
                            presenter.withdrawMethod
                        }
                    }
                    certificationDialog.show(supportFragmentManager, "certification")
                } else if ((log.withdrawStatus == 2 && log.retryStatus == 3) || log.withdrawStatus == 0) {
                    ToastUtils2.show("你的提现${log.withdrawMoney}元正在受理中...")
                }
            } else {
                // Runs only when the query failed or returned no log.
                onDone?.invoke()
            }
        }
    }

    /**
     * 设置提现数据
     */
    @SuppressLint("SetTextI18n")
    private fun setupWithdrawData(withdrawMoneyList: ArrayList<String>) {
        // The marquee text is rebuilt with fresh random entries on every list update.
        buildMarqueeText()
        presenter.getUserInformation { userInfoBean ->
            tvWithdrawMoney.text = "${userInfoBean.money}元"
            tvWithdrawGold.text = userInfoBean.point.toString()
        }
        updateWithdrawOptions(withdrawMoneyList)
    }

    /**
     * 显示认证对话框
     */
    private fun showCertificationDialog() {
        val certificationDialog = CertificationDialog(this, R.layout.dialog_certification_layout).apply {
            amountProvider = {
                presenter.withDrawItemData.value?.get(currentIndex)
            }
            // Unlike the log-driven dialog above, the rate here is the same selected amount string
            // as amountProvider.
            rateProvider = {
                presenter.withDrawItemData.value?.get(currentIndex)
            }
            // After success the amount list is requested again through the same debounced message.
            successCallback = {
                mHandler.removeMessages(1)
                mHandler.sendEmptyMessageDelayed(1, 300)
            }
            withdrawModeProvider = {
                presenter.withdrawMethod
            }
        }
        certificationDialog.show(supportFragmentManager, "certification")
    }

    /**
     * 更新提现选项
     */
    private fun updateWithdrawOptions(withdrawMoneyList: ArrayList<String>) {
        try {
            // Needed points are the amount times 10000, formatted with grouping: "0.3" gives 3,000
            // and "1.5" gives 15,000. A non-numeric entry or an out-of-range index leaves the old
            // text and prints the exception.
            val money = withdrawMoneyList[currentIndex].toFloat()
            val df = DecimalFormat("#,###")
            val moneyNow = money * 10000
            tvNeedGold.text = df.format(moneyNow)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tiles beyond the list size fall into the catch and are hidden. With 4 amounts, item5 and
        // item6 are gone.
        for (x in views.indices) {
            val itemView = views[x]
            val withdrawMoney: String
            try {
                withdrawMoney = withdrawMoneyList[x]
            } catch (e: Exception) {
                itemView.visibility = View.GONE
                continue
            }
            itemView.visibility = View.VISIBLE
            val rl_root = itemView.findViewById<RelativeLayout>(R.id.rl_root)
            val iv_check = itemView.findViewById<ImageView>(R.id.iv_check)
            val tv_money = itemView.findViewById<TextView>(R.id.tv_money)
            tv_money.text = "￥$withdrawMoney"
            if (currentIndex == x) {
                iv_check.visibility = View.VISIBLE
                tv_money.isSelected = true
                rl_root.isSelected = true
                // The match is on exact strings, so "0.3" and "0.30" get the alternate icon while
                // "0.300" does not.
                if ("0.3" == withdrawMoney || "0.30" == withdrawMoney) {
                    iv_check.setImageResource(R.drawable.icon_withdraw_xinren_red)
                } else {
                    iv_check.setImageResource(R.drawable.icom_withdraw_check)
                }
            } else {
                tv_money.isSelected = false
                rl_root.isSelected = false
                iv_check.visibility = View.GONE
            }
            // A click stores the index and re-renders the whole row, which also reattaches every
            // tile's listener.
            itemView.clickDelay {
                currentIndex = x
                updateWithdrawOptions(withdrawMoneyList)
            }
        }
    }

    /**
     * Runs on the Timer's background thread and posts all view work to the UI thread.
     */
    inner class CountdownTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (countdownSeconds > 0) {
                    // 125 s shows 02:05. Minutes are not capped, so 3700 s shows 61:40.
                    val minute = (countdownSeconds / 60).toString()
                    val second = (countdownSeconds % 60).toString()
                    tvCountdownButton.text = (if (minute.length == 1) "0$minute" else minute) + ":" +
                            (if (second.length == 1) "0$second" else second) + "后可提现"
                    if (tvCountdownButton.isEnabled) {
                        tvCountdownButton.isEnabled = false
                    }
                } else {
                    tvCountdownButton.text = "立即提现"
                    if (!tvCountdownButton.isEnabled) {
                        tvCountdownButton.isEnabled = true
                    }
                    // At zero the button is enabled and both the task and its timer stop, so no
                    // further ticks arrive.
                    cancel()
                    countdownTimer.cancel()
                }
                DeviceState.refresh()
                countdownSeconds--
            }
        }
    }

    /**
     * Stops ticking while the screen is not in front. onResume recomputes the remaining seconds
     * from CountdownState, so paused time is not lost.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer.cancel()
        countdownTimerTask.cancel()
    }

    override fun onResume() {
        super.onResume()
        updateCountdownState()
        // A token that differs from the saved one, for example after logging in elsewhere,
        // triggers a data reload.
        if (UserInfoManager.getUserToken(this) != userToken) {
            mHandler.removeMessages(1)
            mHandler.sendEmptyMessageDelayed(1, 300)
        }
        userToken = UserInfoManager.getUserToken(this)
    }

    override fun onStop() {
        super.onStop()
        // Saving the token on stop makes a login change made on another screen show up as a
        // difference in the next onResume.
        userToken = UserInfoManager.getUserToken(this)
    }
}
