/*
 * Runs an eight-tile lucky-draw wheel with a centre draw button. initView parses a prize table,
 * binds the tiles, builds a marquee of random winner lines and wires the listeners. onResume loads
 * a LuckBean through the presenter, and updateUi renders the shard progress and button label,
 * sometimes starting a one-second countdown timer. A click asks the presenter for a result, spins
 * the highlight to the returned index, optionally shows an interstitial, then opens the reward
 * dialog and re-renders. luckBean, currentPosition, spinPosition and the drawing flag are shared
 * by all of these steps.
 */
package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.MyAnimationUtils
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.MyTextView
import com.csch.chargeprofit.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.EarnGoldEvent
import unnamed.EventBus
import unnamed.RandomNickname
import unnamed.ToastUtils2

class LuckFragment :  AdBaseFragment<BaseViewModel<*>, FragmentLuckyBinding>(){
    private lateinit var presenter: LuckFragmentPresenter
    /**
     * 抽奖位置，从0开始
     */
    private var currentPosition = 0

    /**
     * 转了多少个位置
     */
    private var spinPosition = 0
    private lateinit var progressText: TextView

    private lateinit var luckNumText: TextView
    private var luckViews = ArrayList<View>()
    /**
     * Full laps of the eight tiles run before the highlight stops, so every spin covers 24 steps
     * plus the target index.
     */
    private  val spinRounds = 3
    private lateinit var luckPeopleText: MyTextView
    private lateinit var luckButton: View
    private lateinit var ruleIcon: ImageView
    private var scrollText = ""

    private var timerTask: TimerTask? = null

    private var timer: Timer? = null

    private var luckBean: LuckBean? = null

    /**
     * Set before the draw request and cleared on failure or after the spin (and ad), so repeated
     * clicks cannot start overlapping draws.
     */
    private var drawing = false
    private lateinit var exchangeText: TextView
    private lateinit var progressBar: ProgressBar

    private var dataReady = false

    private var userToken = ""
    private var localDate = ""

    /**
     * Set by autoDraw while a draw cannot run yet; the end of updateUi checks it and calls
     * autoDraw again.
     */
    private var pendingAutoDraw = false

    private lateinit var scrollView: ScrollView

    /**
     * Daily draw total; totalNumber minus todayLeftNumber gives draws already used, e.g. 10 - 6 =
     * 4, which is above 3 and enables the cooldown check.
     */
    private var totalNumber = 10

    /**
     * Entry i describes tile i, in the same order as luckViews and the modulo-8 spin positions.
     */
    private var turntableParams:List<AppConfig.TurntableDrawParams>?=null

    override fun getLayoutId() = R.layout.fragment_lucky

    override fun initDataObserver() {

    }


    /**
     * Order matters: the table must exist before buildScrollText and refreshLuckViews read it, and
     * the views must be bound before initDisplay and initListener use them.
     */
    override fun initView() {
        //模拟数据
        turntableParams = Gson().fromJson("""[{"type":1,"number":1000,"weight":0.3,"twoWeight":0.96},{"type":2,"number":1,"weight":0.3,"twoWeight":0},{"type":1,"number":2000,"weight":0.1,"twoWeight":0.02},{"type":2,"number":2,"weight":0.15,"twoWeight":0},{"type":1,"number":3000,"weight":0.05,"twoWeight":0.015},{"type":2,"number":5,"weight":0.05,"twoWeight":0},{"type":1,"number":4000,"weight":0.03,"twoWeight":0.01},{"type":2,"number":10,"weight":0.02,"twoWeight":0}]""",
            object : TypeToken<List<AppConfig.TurntableDrawParams>>() {}.type
        )
        initViews()
        buildScrollText()
        initDisplay()
        initListener()

        presenter = LuckFragmentPresenter()
        dataReady = true
        // Token and date are kept so onResume can tell whether the user or the day changed. On the
        // first resume neither differs, so only the else branch there fetches data.
        userToken = UserInfoManager.getUserToken(requireActivity())
        localDate = TimeUtil.getLocalData()
    }



    /**
     * 抽奖转圈动画
     */
    private fun startSpinAnimation(handler: () -> Unit) {
        // Animates from the last landing tile to 24 + target index. Example: spinPosition 3 and
        // result index 5 animate 3..29, and 29 % 8 = 5, so the highlight lands on the result tile.
        val valueAnimator = ValueAnimator.ofInt(spinPosition, spinRounds * 8 + currentPosition).setDuration(2000)
        valueAnimator.addUpdateListener { animation -> onSpinUpdate(animation) }
        valueAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Stores the landing tile so the next spin starts from where this one stopped.
                spinPosition = currentPosition
                handler.invoke()
            }
        })
        valueAnimator.start()
    }


    private fun initDisplay() {
        MyAnimationUtils.scaleAnimationLuck(luckButton)
        luckPeopleText.setText(scrollText)
        refreshLuckViews()
    }

    /**
     * 创建滚动文字
     */
    private fun buildScrollText() {
        val stringBuffer = StringBuffer()
        // Builds 21 entries separated by seven spaces, with no separator after the last one.
        for (i in 0..20) {
            stringBuffer.append(randomRewardText())
            if (i != 20) {
                stringBuffer.append("       ")
            }
        }


        scrollText = stringBuffer.toString()

    }

    /**
     * 随机生成一个中奖
     */
    private fun randomRewardText(): String {

        // Picks one of the eight table entries; a type 2 entry yields a shard-exchange line, any
        // other type yields a coin line with that entry's number. It returns an empty string if
        // the table is null.
        val nextInt = Random().nextInt(8)
        turntableParams?.get(nextInt)?.apply {
            return if (type == 2) {
                "恭喜用户" + RandomNickname.nextNickname() + "集齐手机碎片成功兑换华为P40一台"
            } else {
                "恭喜" + RandomNickname.nextNickname() + "获得" + number + "金币"
            }
        }
        return ""
    }



    private fun showNotEnoughShards(v: View) {
        ToastUtils2.show(
            "碎片不足"
        )
    }


    /**
     * Cancels and clears both the task and the timer so startCountdown can always create fresh
     * ones.
     */
    private fun cancelTimers() {
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        timerTask = null
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }



    /**
     * With ads disabled there is no way to earn more draws, so the label shows that draws are used
     * up and no timer starts.
     */
    private    fun startCountdown(countdownText: TextView) {
        if (!ProjectConfig.config.isShowAd) {
            luckNumText.setText("次数用完")
            return
        }
        cancelTimers()
        timer = Timer()
        timerTask = object : TimerTask() {
            override fun run() {
                // Runs on the timer thread; if the fragment is detached, the tick does nothing.
                val context = context ?: return
                val timeSlot = luckBean?.timeSlot ?: 0
                // Formats the remaining seconds as zero-padded mm:ss, e.g. 75 becomes "01:15". The
                // value is read before the decrement, so the label shows the count from before
                // this tick.
                var minute: String = (timeSlot / 60).toString()
                var second: String = (timeSlot % 60).toString()
                if (minute.length == 1) {
                    minute = "0$minute"
                }
                if (second.length == 1) {
                    second = "0$second"
                }
                activity?.runOnUiThread {
                    // Skips the tick if the bean was cleared between scheduling and running on the
                    // UI thread.
                    luckBean?:return@runOnUiThread
                    if (timeSlot > 0) {
                        luckBean!!.timeSlot--
                        countdownText.text =
                            minute + ":" + second + " 后可抽奖"
                    } else {
                        // At zero the countdown stops, the watch-video icon is shown, and updateUi
                        // re-evaluates the label now that timeSlot is no longer positive.
                        val drawable =
                            context.resources.getDrawable(R.drawable.icon_luck_watch_video)
                        drawable.setBounds(
                            0, 0, drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        luckNumText.setCompoundDrawables(drawable, null, null, null)
                        cancelTimers()
                        updateUi()
                        refreshLuckViews()
                    }
                }
            }
        }
        // First tick runs immediately, then one every 1000 ms.
        timer?.schedule(timerTask, 0, 1000)
    }
    @SuppressLint("SetTextI18n")
    private fun refreshLuckViews() {
        // Fills each tile from the matching table entry and stops early if the table is null. Only
        // the tile at currentPosition shows its highlight.
        for (i in luckViews.indices) {
            (turntableParams?.get(i) ?: break).run {
                val luckView = luckViews[i]
                val itemDec = luckView.findViewById<TextView>(R.id.tv_des_item0)
                val iconLuck = luckView.findViewById<ImageView>(R.id.iv_icon_item0)
                val ivLuck = luckView.findViewById<ImageView>(R.id.iv_luck)
                if (type == 2) {
                    itemDec.text = ("手机碎片X$number")
                    iconLuck.setImageResource(R.drawable.icon_luck_huawei)
                } else {
                    // Coin tiles show an amount computed by PointUtils.filterPoint from the user's
                    // point, startDoublePoint and the entry number, so the labels follow the
                    // current user info.
                    val point = UserInfoManager.getUserInfo(
                        requireActivity()
                    ).point
                    itemDec.text = ("金币" + PointUtils.filterPoint(
                        point,
                        UserInfoManager.getUserInfo(requireActivity()).startDoublePoint,number
                    ))
                    iconLuck.setImageResource(R.drawable.icon_luck_gold)
                }
                if (i == currentPosition) {
                    ivLuck.visibility = View.VISIBLE
                } else {
                    ivLuck.visibility = View.GONE
                }
            }
        }
    }

    private fun initListener() {
        // Checks run in order: data loaded, daily draws left, no draw in progress. Then it either
        // draws (remainNumber > 0) or offers a rewarded video.
        luckButton.clickDelay {
            if (luckBean == null) {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                return@clickDelay
            }
            if (luckBean!!.todayLeftNumber <= 0) {
                ToastUtils2.show("次数已用完")
                return@clickDelay
            }
            if (drawing) {
                return@clickDelay
            }
            if (luckBean!!.remainNumber > 0) {
                drawing = true
                presenter.turntableDraw(activity, {
                    currentPosition = it.index
                    val jsonBean = it
                    // The local counters are decremented and clamped at zero, and the cooldown and
                    // shard count are copied from the result, so updateUi can render without a new
                    // fetch.
                    luckBean!!.todayLeftNumber--
                    luckBean!!.remainNumber--
                    luckBean!!.timeSlot = jsonBean.timeSlot
                    luckBean!!.mobileFragment = jsonBean.mobileFragment
                    if (luckBean!!.todayLeftNumber < 0) {
                        luckBean!!.todayLeftNumber = 0
                    }
                    if (luckBean!!.remainNumber < 0) {
                        luckBean!!.remainNumber = 0
                    }
                    // The reward dialog opens only after the spin ends, and after the interstitial
                    // when ads are enabled. The drawing flag is cleared just before the dialog.
                    startSpinAnimation {
                        if (ProjectConfig.config.isShowAd){
                            (activity as MainActivity).startInterstitial(false){

                                drawing = false
                                presenter.showReceivePoint(
                                    activity,
                                    jsonBean.receivePoint,
                                    jsonBean.point,
                                    jsonBean.money.toFloat(),
                                    jsonBean.receiveMobileFragment) {
                                    updateUi()
                                    refreshLuckViews()

                                }}
                        }else{
                            drawing = false
                            presenter.showReceivePoint(activity,jsonBean.receivePoint,jsonBean.point,jsonBean.money.toFloat(),jsonBean.receiveMobileFragment,
                                onSuccess = {updateUi()
                                    refreshLuckViews()})
                        }
                    }
                }, {drawing = false})
            } else {
                // After more than three draws today, while timeSlot is positive, a new video is
                // refused until the countdown ends.
                if (totalNumber- luckBean!!.todayLeftNumber > 3 &&
                    luckBean!!.timeSlot > 0) {
                    ToastUtils2.show("请倒计时结束后再来")
                    return@clickDelay
                }
                (activity as MainActivity).startVideo(adRewardCall = {
                        luckBean!!.remainNumber = 1
                        updateUi()
                        refreshLuckViews()
                        ToastUtils2.show(
                            "抽奖次数已发放"
                        )
                    })
            }
        }
        ruleIcon.clickDelay {
            DialogHelper.showLuckRuleDialog(requireActivity())
        }
    }

    /**
     * Moves the highlight by hiding the tile at currentPosition and showing the one at the
     * animated value modulo 8.
     */
    private fun onSpinUpdate(animation: ValueAnimator) {
        val step = animation.animatedValue as Int
        luckViews[currentPosition].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.GONE
        currentPosition = step % 8
        luckViews[currentPosition].findViewById<ImageView>(R.id.iv_luck).visibility =
            View.VISIBLE
    }

    var adContainer: LinearLayout?=null

    //是否已请求过信息流广告
    private var adRequested = false


    private var lastAdLoadTime: Long = 0
    /**
     * Skipped when ads are disabled. The first request always loads, and later calls load only
     * when 30 s have passed since lastAdLoadTime, which is refreshed on each allowed retry and on
     * success.
     */
    private fun loadAd() {

        if (!ProjectConfig.config.isShowAd
        ) return
        var shouldLoad: Boolean
        if (adRequested) {
            shouldLoad = System.currentTimeMillis() - lastAdLoadTime >= 30 * 1000
            if (shouldLoad) {
                lastAdLoadTime = System.currentTimeMillis()
            }
        } else {
            shouldLoad = true
        }
        if (isAdded && adContainer != null && shouldLoad) {
            adRequested = true
            (activity as MainActivity).loadFeedAd(adContainer!!,"",false,object :
                SQFeedAdListener {
                override fun onAdLoadedFail() {
                    // Retries through the same throttle: the first retry passes while
                    // lastAdLoadTime is still 0 or stale, and a second failure within 30 s loads
                    // nothing.
                    loadAd()
                }


                override fun onSingleLoaded(ad: View) {
                    lastAdLoadTime = System.currentTimeMillis()
                    // Clears the old ad and detaches the new view from any previous parent,
                    // because addView throws if the view already has a parent.
                    adContainer?.removeAllViews()
                    //删除父容器中的子View
                    ViewUtil.removeFromParent(ad)
                    adContainer?.addView(ad)


                    adContainer?.apply {
                        ViewUtil.show(this)
                    }
                }

            })

        }
    }



    @SuppressLint("SetTextI18n")
    private fun updateUi(){
        if (timerTask != null) {
            timerTask!!.cancel()
        }
        timerTask = null
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null

        // Shard progress is shown and drawn out of a fixed maximum of 100.
        progressText.text = Html.fromHtml("<font color='#FF5656'>${luckBean?.mobileFragment.toString()}</font>/100")
        progressBar.max = 100
        progressBar.progress = luckBean!!.mobileFragment


        run run1@{
            // A plain return here leaves updateUi entirely, skipping the pendingAutoDraw check.
            // return@run1 leaves only the block, so the check still runs.
            if (luckBean!!.todayLeftNumber <= 0) {    //剩余0次则显示次数用完
                luckNumText.text = "次数已用完"
                return
            } else {
                if (luckBean!!.remainNumber <= 0) {   //无剩余次数
                        if (!ProjectConfig.config.isShowAd) {   //无广告且无剩余次数
                            luckNumText.text = "次数已用完"
                            return
                        }
                        //有广告且无剩余次数
                        if(totalNumber- luckBean!!.todayLeftNumber > 3 &&
                            luckBean!!.timeSlot > 0) { //今日抽奖大于3次且间隔时间内
                            luckNumText.setCompoundDrawables(null, null, null, null)
                            startCountdown(luckNumText)

                            return@run1
                        }
                        // With ads enabled, no draws in hand and no cooldown pending, the label
                        // offers watching a video for another draw.
                        val drawable = resources.getDrawable(R.drawable.icon_luck_watch_video)
                        drawable.setBounds(
                            0, 0, drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        luckNumText.text = "获取次数"
                        luckNumText.setCompoundDrawables(drawable, null, null, null)


                } else {               //有剩余次数则显示【剩余xx次】
                    luckNumText.text = "剩余${luckBean!!.remainNumber}次"
                    luckNumText.setCompoundDrawables(null, null, null, null)
                }
            }
        }
        if (pendingAutoDraw) {
            autoDraw()
        }
    }
    /**
     * Records that a draw is wanted. If data is missing or a cooldown is pending, it waits for a
     * later updateUi to retry. Otherwise it clicks the button through the same handler as a user
     * tap.
     */
    fun autoDraw() {
        pendingAutoDraw = true
        if (luckBean == null) return
        val bean = luckBean!!
        if (bean.timeSlot > 0) { return }
        luckButton.performClick()
        pendingAutoDraw = false
    }
    /**
     * The eight tiles are added in rl_item0..rl_item7 order to match the prize table indices.
     * rl_item8 is the draw button, and tv_des_item8 is its label.
     */
    private fun initViews() {
        scrollView = mDataBinding.svContent
        luckPeopleText = mDataBinding.tvLuckPeople
        ruleIcon = mDataBinding.ivRule
        progressText = mDataBinding.tvProgress
        progressBar = mDataBinding.pbMotionProcess
        exchangeText = mDataBinding.tvDuihuan
        exchangeText.setOnClickListener { v: View -> showNotEnoughShards(v) }
        val include_luckView = mDataBinding.ilLuckView
        luckViews.clear()
        luckNumText = include_luckView.findViewById(R.id.tv_des_item8)
        luckViews.add(include_luckView.findViewById(R.id.rl_item0))
        luckViews.add(include_luckView.findViewById(R.id.rl_item1))
        luckViews.add(include_luckView.findViewById(R.id.rl_item2))
        luckViews.add(include_luckView.findViewById(R.id.rl_item3))
        luckViews.add(include_luckView.findViewById(R.id.rl_item4))
        luckViews.add(include_luckView.findViewById(R.id.rl_item5))
        luckViews.add(include_luckView.findViewById(R.id.rl_item6))
        luckViews.add(include_luckView.findViewById(R.id.rl_item7))
        luckButton = include_luckView.findViewById(R.id.rl_item8)

        adContainer = mDataBinding.llAdContainer
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task does not keep running after the fragment is destroyed.
        cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        // A token that changed since the last stop triggers a fetch. This runs in addition to the
        // fetches below, so one resume can send two requests.
        val isTokenChange = UserInfoManager.getUserToken(requireActivity()) != userToken
        if (isTokenChange) {
            presenter.getTurntableData(activity, {
                luckBean = it
                updateUi()
                refreshLuckViews()
            })
        }
        userToken = UserInfoManager.getUserToken(requireActivity())
        // On a new day the ad throttle is reset, the ad and draw data are reloaded, a sign-in
        // result is posted as an EarnGoldEvent, and the interstitial state is reset.
        if (localDate != TimeUtil.getLocalData()) {
            //重置广告数据
            adRequested=false
            loadAd()
            presenter.getTurntableData(activity, {
                luckBean = it
                updateUi()
                refreshLuckViews()
            })

            presenter.startSign(activity,{
                EventBus.getDefault().post(EarnGoldEvent().apply { earnGoldBean=it })
            })
            InterstitialAdUtil.reset()
        } else {
            loadAd()
            // On the same day, the fetch is skipped once data is loaded and no cooldown is
            // pending. Otherwise it refreshes the data, for example to resume a countdown.
            if (luckBean != null && luckBean!!.timeSlot <= 0) {
                localDate = TimeUtil.getLocalData()
                return
            }
            presenter.getTurntableData(activity, {
                luckBean = it
                updateUi()
                refreshLuckViews()
            })
        }
        localDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Saves the token when the fragment stops, so a login change while it is hidden is
        // detected on the next resume.
        userToken = UserInfoManager.getUserToken(requireActivity())
    }

    companion object
}
