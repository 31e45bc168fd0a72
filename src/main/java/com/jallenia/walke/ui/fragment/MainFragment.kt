/*
 * Drives the home screen of a charging-rewards app: it binds the layout's bubbles, level cards and
 * shortcut tiles, shows or hides them based on project config, channel and device restriction, and
 * sends taps to MainFragmentPresenter or to other activities. The presenter calls back through the
 * MainFragmentViewInterface overrides (stormIndex, randomPositionClick, doubleStart,
 * refreshTopGold), and those redraw views from randomList and stormIndex. A battery listener
 * switches a one-second step timer on and off. That timer adds to counters in the companion
 * object, which are saved in the "power" SPUtils store, and the claim button reads them back.
 * Three more java.util.Timer loops run the withdraw countdown, the double-gold countdown and the
 * charging ticks, and each is cancelled in onDestroy.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.data.bean.StepDataBean
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import com.jallenia.tools.Tools
import com.jallenia.tools.activity.SleepTimeActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.fragment.EncouragementFragment
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.ui.activity.BatteryProtectActivity
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.didichuxing.doraemonkit.util.BatteryUtils
import com.didichuxing.doraemonkit.util.BatteryUtils.OnBatteryStatusChangedListener
import com.didichuxing.doraemonkit.util.SPUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DeviceState
import unnamed.DensityUtil
import unnamed.EarnPageEvent
import unnamed.StartDoubleEvent
import unnamed.StartUseEvent
import unnamed.ToastUtils2
import unnamed.WithdrawState

/**
 * Also acts as a Handler.Callback, so the Handler wrapped by messenger sends its messages to
 * handleMessage on this fragment.
 */
class MainFragment : BaseTaskChainFragment<BaseViewModel<*>, FragmentMainBinding>(),
    MainFragmentViewInterface, Handler.Callback {
    private lateinit var topGold2Text: TextView
    private lateinit var topFrame2: FrameLayout
    private lateinit var seizeGoldItem6: View
    private lateinit var topGold3Text: TextView
    private lateinit var topGold1Text: TextView
    private lateinit var seizeGoldItem7: View
    private lateinit var seizeGoldItem5: View
    private var adLoaded = false
    private lateinit var doubleGoldAnimation: LottieAnimationView
    private lateinit var topFrame1: FrameLayout
    private lateinit var turntableIcon: TextView
    private var doubleTimer: Timer? = null
    private lateinit var topFrame4: FrameLayout
    private lateinit var seizeGoldItem2: View
    private lateinit var seizeGoldItem4: View
    var doubleTimeLeft = 0
    private var stepCounterTask: TimerTask? = null
    private var stepTimer: Timer? = null
    private var doubleTask: TimerTask? = null
    /**
     * The per-position bubble data from the presenter. It is read by index alongside topGoldList
     * and topFrameList, and randomPositionClick updates its entries in place.
     */
    private var randomList: List<RandomDataBean>? = null
    private var batteryCheckTask: TimerTask? = null
    lateinit var presenter: MainFragmentPresenter
    private lateinit var collectContainer: LinearLayout
    private lateinit var scrollView: ScrollView
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null
    /**
     * Seconds left on the withdraw countdown. CountdownTask decrements it once per tick, and
     * refreshOnlineTimer reloads it from WithdrawState.
     */
    private var countdownSeconds: Long = 0
    private lateinit var adContainer: LinearLayout
    private lateinit var seizeGoldItem3: View
    private lateinit var topFrame3: FrameLayout
    private lateinit var timerLayout: View
    private val topFrameList = ArrayList<FrameLayout>()
    private lateinit var timerText: TextView
    /**
     * Wall-clock time of the last feed ad request or ad load, used by loadAd to throttle requests
     * to one every 30 seconds.
     */
    private var lastAdLoadTime = 0L
    private lateinit var getGoldText: TextView
    private lateinit var seizeGoldItem1: View
    private val stepDataList: MutableList<StepDataBean> = ArrayList()
    private var batteryTimer: Timer? = null
    private lateinit var h5Frame: FrameLayout
    private val topGoldList = ArrayList<TextView>()
    private var batteryListener: OnBatteryStatusChangedListener? = null
    private var doubleGoldText: TextView? = null
    /**
     * Point thresholds for the five levels. Only the size of this array drives the loop in
     * refreshStormList; the labels there are built separately.
     */
    private val stormPoints = arrayOf(600, 1000, 2000, 3000, 5000)
    private lateinit var phoneLotteryView: View
    private var downloadText: TextView? = null
    private var initialized = false
    private var lastTimeText: String = ""
    /**
     * One Messenger whose Handler is created on the thread that builds the fragment and calls back
     * into handleMessage.
     */
    private val messenger = Messenger(Handler(this))
    private var userToken = ""
    private var localDate = ""

    /**
     * Level card views in level order. bindViews fills it with seizeGoldItem1 through
     * seizeGoldItem5 only, and only on unrestricted devices.
     */
    private val stormListView = ArrayList<View>()

    val binding get() = mDataBinding

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    /**
     * The setup order matters: the presenter and randomList must exist before bindViews and
     * refreshTopGold use them, and bindViews must run before animateTopGold and initListener
     * because both touch lateinit views and stormListView.
     */
    override fun initView() {
        presenter = MainFragmentPresenter(this)
        randomList = presenter.getRandomPositionData()

        bindViews()

        // Listeners are attached only to the level cards that bindViews has put into
        // stormListView, so on a restricted device the level cards get no click handling.
        animateTopGold()
        initListener()

        if (ProjectConfig.config.isShowAd) {
            loadAd()
        }
        refreshOnlineTimer()
        refreshTopGold()
        // Without ads, the video badge next to the double-gold button is hidden right away.
        // doubleStart later hides or shows it again on each tick.
        if (!ProjectConfig.config.isShowAd && mDataBinding.doubleGoldVideoAnimation.visibility != View.GONE) {
            mDataBinding.doubleGoldVideoAnimation.visibility = View.GONE
            mDataBinding.topTurntableVideoIcon.visibility = View.GONE
        }

        // 注册充电监听
        if (!BatteryUtils.isRegistered(getBatteryListener())) {
            // The guard, together with getBatteryListener always returning the same instance,
            // keeps a second initView from registering a duplicate listener.
            BatteryUtils.registerBatteryStatusChangedListener(getBatteryListener())
        }
        initTaskChain()
        EventBus.getDefault().register(this)
        // The token and the date are captured here so onResume can detect a sign-in change or a
        // new day by comparing against them.
        initialized = true
        userToken = UserInfoManager.getUserToken(Utils.app)
        localDate = TimeUtil.getLocalData()


        mDataBinding.temperatureLayout.setOnClickListener {
            val intent =
                Intent(requireActivity(), WebViewActivity::class.java).apply {
                    putExtra("url", "https://waptianqi.2345.com/h5/rank/index.html?source=temperature")
                }
            startActivity(intent)
        }

        mDataBinding.chiLayout.setOnClickListener {
            TodayEatWhatActivity.startActivity(requireContext(), null)
        }

        // Replaces whatever sits in the fl container with a fresh EncouragementFragment on each
        // initView, so a re-created view never stacks two copies.
        childFragmentManager.beginTransaction()
            .replace(com.jallenia.base.R.id.fl, EncouragementFragment.newInstance(null))
            .commit()
    }

    private fun refreshBatteryLevel(i: Int) {

    }

    /**
     * Copies binding views into fields and builds the three parallel lists. It also fills the
     * collect row and applies the ad and channel visibility rules once; later visibility changes
     * are handled in refreshTopGold.
     */
    private fun bindViews() {
        topFrame1 = mDataBinding.topFrame1
        topFrame2 = mDataBinding.topFrame2
        topFrame3 = mDataBinding.topFrame3
        topFrame4 = mDataBinding.topFrame4
        // Index order is topFrame3, topFrame1, topFrame2, topFrame4. This order lines up with
        // topGoldList and randomList by position.
        topFrameList.add(topFrame3)
        topFrameList.add(topFrame1)
        topFrameList.add(topFrame2)
        topFrameList.add(topFrame4)

        h5Frame = mDataBinding.h5Frame
        downloadText = mDataBinding.downloadText
        phoneLotteryView = mDataBinding.phoneLotteryIcon
        timerLayout = mDataBinding.timerLayout
        timerText = mDataBinding.timerText
        doubleGoldText = mDataBinding.startDoubleText
        collectContainer = mDataBinding.collectLayout
        scrollView = mDataBinding.scrollView
        topGold1Text = mDataBinding.topGold1Text
        topGold2Text = mDataBinding.topGold2Text
        topGold3Text = mDataBinding.topGold3Text
        turntableIcon = mDataBinding.topTurntableIcon
        // The lists are cleared before they are filled so that a repeat call does not add a second
        // set. topFrameList is not cleared here, so it grows by four on each call.
        topGoldList.clear()
        // Same 3, 1, 2, 4 order as topFrameList; the fourth bubble shows randomList's h5 entry
        // (clock-in or scratch card). The index is also used to look up randomList, which
        // therefore needs at least four entries.
        topGoldList.add(topGold3Text)
        topGoldList.add(topGold1Text)
        topGoldList.add(topGold2Text)
        topGoldList.add(turntableIcon)
        getGoldText = mDataBinding.getGoldText

        // 关卡
        seizeGoldItem1 = mDataBinding.seizeGoldItem1
        seizeGoldItem2 = mDataBinding.seizeGoldItem2
        seizeGoldItem3 = mDataBinding.seizeGoldItem3
        seizeGoldItem4 = mDataBinding.seizeGoldItem4
        seizeGoldItem5 = mDataBinding.seizeGoldItem5
        seizeGoldItem6 = mDataBinding.seizeGoldItem6
        seizeGoldItem7 = mDataBinding.seizeGoldItem7
        stormListView.clear()

        doubleGoldAnimation = mDataBinding.doubleGoldAnimation
        adContainer = mDataBinding.adContentLayout
        // Restricted devices keep stormListView empty, which makes refreshStormList return early
        // and gives initListener no level cards to wire.
        if (!DeviceState.isRestricted()) {
            stormListView.add(seizeGoldItem1)
            stormListView.add(seizeGoldItem2)
            stormListView.add(seizeGoldItem3)
            stormListView.add(seizeGoldItem4)
            stormListView.add(seizeGoldItem5)
        }

        // 收益区域
        addCollectItems()

        MyAnimationUtils.phoneAnimation(phoneLotteryView)

        if (ProjectConfig.config.isShowAd) {
            // 显示广告区域
            collectContainer.visibility = View.VISIBLE
            getGoldText.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE
            h5Frame.visibility = View.VISIBLE
        } else {
            adContainer.visibility = View.GONE
        }

        // Channel "005" hides the phone lottery entry; addCollectItems also drops the sports tile
        // for this channel.
        if (AppInfo.channel == "005") {
            phoneLotteryView.visibility = View.GONE
        }
    }

    /**
     * Starts the floating translation animation on the bubbles and side entries. The second group
     * starts 1000 ms after the first.
     */
    private fun animateTopGold() {
        MyAnimationUtils.translationY(topGold1Text)
        MyAnimationUtils.translationY(mDataBinding.carveSpeciesFrame)
        MyAnimationUtils.translationY(mDataBinding.sleepClockFrame)
        MyAnimationUtils.translationY(topGold1Text)
        MyAnimationUtils.translationY(topGold2Text)
        MyAnimationUtils.translationY(topFrame1)
        MyAnimationUtils.translationY(topFrame2)
        topGold3Text.postDelayed({
            MyAnimationUtils.translationY(topGold3Text)
            MyAnimationUtils.translationY(turntableIcon)
            MyAnimationUtils.translationY(topFrame3)
            MyAnimationUtils.translationY(topFrame4)
        }, 1000)
    }

    /**
     * Rebuilds the shortcut row from scratch. Each id picks a background, a label and a click
     * target, so the order of idArray is the left-to-right order on screen.
     */
    private fun addCollectItems() {
        collectContainer.removeAllViews()
        // Channel "005" gets only ids 3 and 2; every other channel, listed or not, gets 3, 2 and
        // 1.
        val idArray = when (AppInfo.channel) {
            "001", "002", "011", "021" -> {
                arrayOf(3, 2, 1)
            }

            "005" -> {
                arrayOf(3, 2)
            }

            else -> {
                arrayOf(3, 2, 1)
            }
        }
        for (idValue in idArray) {
            val itemView = LayoutInflater.from(context).inflate(R.layout.ll_item_collect, null)
            val flContainer = itemView.findViewById<View>(R.id.fl_container)
            val textView = itemView.findViewById<TextView>(com.jallenia.tools.R.id.tv_des)
            // A width of 0 with weight 1 splits the row evenly, for example each of three tiles
            // takes one third of the width.
            itemView.layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            when (idValue) {
                3 -> {
                    flContainer.setBackgroundResource(R.drawable.icon_item_collects_1)
                    textView.text = "打卡得金币"
                }

                2 -> {
                    flContainer.setBackgroundResource(R.drawable.icon_guafenjinbi)
                    textView.text = "瓜分金币"
                }

                1 -> {
                    flContainer.setBackgroundResource(R.drawable.icon_yundongdejinbi)
                    textView.text = "运动得金币"
                }

                0 -> {
                    flContainer.setBackgroundResource(R.drawable.icon_guagua_main)
                    textView.text = "刮刮卡"
                }
            }

            // idValue is captured per tile, so each listener keeps its own id even though all of
            // them share this loop.
            itemView.setOnClickListener {
                when (idValue) {
                    0 -> startActivity(Intent(getActivity(), GuaGuaActivity::class.java))
                    1 -> {
                        (activity as MainActivity).selectEarnTab()
                    }

                    2 -> {
                        checkCurrentOdds()
                    }

                    3 -> {
                        SleepTimeActivity.startActivity(requireActivity(), false)
                    }
                }
            }

            collectContainer.addView(itemView)
        }
    }

    /**
     * Redraws the five level cards against stormIndex: cards before it are completed, the card at
     * it is the active double card with the ad badge, and cards after it are pending.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshStormList() {
        if (stormListView.isEmpty()) {
            return
        }
        LogUtil.e("==============刷新闯关信息================")
        LogUtil.e(Gson().toJson(UserInfoManager.getUserInfo(Utils.app)))
        // stormListView is filled only in bindViews, and only when DeviceState.isRestricted() is
        // false. In that case it holds exactly five items, one for each entry of stormPoints.
        // Otherwise it is empty and the early return above applies, so indexing by stormPoints
        // here stays in range.
        stormPoints.indices.forEach { i ->
            val itemView = stormListView[i]
            val tvSuspension = itemView.findViewById<TextView>(R.id.tv_suspension)
            val ivSeizeGoldIcon = itemView.findViewById<TextView>(R.id.iv_seize_gold_icon)
            val ivIsShowAd = itemView.findViewById<ImageView>(R.id.iv_is_show_ad)
            val tvSeizeGoldNum = itemView.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tvSeizeGoldDes = itemView.findViewById<TextView>(R.id.tv_seize_gold_des)
            // Example with stormIndex 2: cards 0 and 1 show as completed, card 2 is active, and
            // cards 3 and 4 are pending. With stormIndex 5 every card falls in the first branch.
            when {
                i < stormIndex -> {
                    // 已经完成的关卡
                    ivIsShowAd.visibility = View.GONE
                    ivSeizeGoldIcon.setBackgroundResource(R.drawable.img_storm_complete)
                    tvSeizeGoldDes.text = "第${i + 1}关"
                    // Label rule shared with the pending branch: i = 0 shows "600", i = 1..3 show
                    // "1000", "2000" and "3000" through "${i}000", and i = 4 shows an empty label
                    // over its own background.
                    if (i + 1 == 5) {
                        ivSeizeGoldIcon.text = ""
                    } else {
                        if (i == 0) {
                            ivSeizeGoldIcon.text = "600"
                        } else {
                            ivSeizeGoldIcon.text = "${i}000"
                        }
                    }

                    tvSeizeGoldDes.setTextColor(resources.getColor(R.color.color_80333333))
                    // Once all five levels are done (stormIndex 5), each completed card's caption
                    // is replaced by the claimed text instead of its level number.
                    if (stormIndex == 5) {
                        tvSeizeGoldDes.text = "已领"
                    }
                }

                i == stormIndex -> {
                    // 过程中的关卡
                    ivSeizeGoldIcon.text = ""

                    // The last level and the other levels both use the double-star background
                    // here.
                    if (i == stormPoints.size - 1) {
                        ivSeizeGoldIcon.setBackgroundResource(R.drawable.icon_double_star)
                    } else {
                        ivSeizeGoldIcon.setBackgroundResource(R.drawable.icon_double_star)
                    }
                    ivIsShowAd.visibility = View.VISIBLE
                    tvSeizeGoldDes.text = "可翻倍"
                    tvSeizeGoldDes.setTextColor(resources.getColor(R.color.c333333))

                }

                else -> {
                    // 未完成的关卡
                    ivIsShowAd.visibility = View.GONE
                    tvSeizeGoldDes.text = "第${i + 1}关"
                    if (i + 1 == 5) {
                        ivSeizeGoldIcon.text = ""
                    } else {
                        if (i == 0) {
                            ivSeizeGoldIcon.text = "600"
                        } else {
                            ivSeizeGoldIcon.text = "${i}000"
                        }
                    }
                    // The fifth pending card uses a different background from the first four.
                    if (i==4){
                        ivSeizeGoldIcon.setBackgroundResource(R.drawable.img_storm_complete_5)
                    }else{
                        ivSeizeGoldIcon.setBackgroundResource(R.drawable.img_storm_complete_3)

                    }
                    tvSeizeGoldDes.setTextColor(resources.getColor(com.jallenia.base.R.color.color_333333))
                }
            }
        }
    }

    override fun initDataObserver() {

    }

    /**
     * Wires every tap target. Most use clickDelay, while the sign-in layout uses a plain listener,
     * and all of them need the views bound in bindViews.
     */
    private fun initListener() {
        // 补签
        mDataBinding.signInLayout.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // MMKV stores the time of the last successful clock-in. The default of 0 means a
            // first-time user always passes the 24-hour check.
            val clockInTime = MMKVUtil.get("clockInTime", 0L) as Long
            // This is a rolling 24 hours from the stored clock-in time, not a calendar day.
            if (currentTime - clockInTime < 24 * 60 * 60 * 1000) {
                ToastUtils2.show("今日已成功打卡，请明日再来~")
                return@setOnClickListener
            }
            (activity as AdBaseActivity<*, *>).startVideo { ClockInAction() }
        }

        // 收益区域
        mDataBinding.carveSpeciesFrame.clickDelay {
            checkCurrentOdds()
        }

        mDataBinding.batteryProtectIcon.clickDelay {
            startActivity(Intent(requireActivity(), BatteryProtectActivity::class.java))
        }

        mDataBinding.sleepClockFrame.clickDelay {
            SleepTimeActivity.startActivity(requireActivity(), false)
        }

        // 手机抽奖
        phoneLotteryView.clickDelay {
            (activity as MainActivity).selectLuckTab()
        }

        // 领取双倍
        doubleGoldAnimation.clickDelay {
            presenter.startDoubleMode(activity)
        }

        // 翻倍卡
        stormListView.forEachIndexed { index: Int, itemView: View ->
            itemView.clickDelay {
                // Only the active card responds. Completed and pending cards ignore taps, so the
                // presenter sees clickBarrier only for the current level.
                if (stormIndex == index) {
                    presenter.clickBarrier(getActivity())
                }
            }
        }

        // 在线得金币
        topGoldList.indices.onEach { index ->
            topGoldList[index].clickDelay {
                // index is the same position used in topGoldList, so randomList must hold at least
                // as many entries as there are bubbles, or this throws.
                val randomBean = randomList!![index]
                when (randomBean.h5Type) {
                    5 -> {
                        val intent = Intent(getActivity(), ClockInActivity::class.java)
                        startActivity(intent)
                    }

                    6 -> {
                        val intent = Intent(getActivity(), GuaGuaActivity::class.java)
                        startActivity(intent)
                    }

                    else -> {

                    }
                }
                // The presenter is told about every tap, including taps that have just opened the
                // clock-in or scratch-card screen.
                presenter.clickRandom(getActivity(), index, randomBean)
            }
        }

        // 获得金币
        getGoldText.clickDelay {
            // The last claimed step count is re-read from the "power" store on every click. A
            // claim needs at least 100 new steps since then, and at least 100 in total. For
            // example, with stepCount 150 and last 40, the difference is 110, which qualifies. The
            // claim is a point claim; once credited, RewardClaimedAction records it as "last".
            claimedSteps = powerStore.getInt("last", 0)
            // The full-battery toast appears only when nothing has been counted yet. A full
            // battery with counted steps still falls through to the claim check.
            if (batteryLevel >= 100 && stepCount == 0) {
                ToastUtils2.show("当前电量已满")
                return@clickDelay
            } else if (stepCount - claimedSteps >= 100 && stepCount >= 100) {
                // The amount sent is twice the counted total, for example stepCount 150 sends 300,
                // not twice the unclaimed difference.
                presenter.clickStep(
                    requireActivity(),
                    RandomTypeEnum.point.code, stepCount * 2, RewardClaimedAction(this@MainFragment)
                )
            } else {
                ToastUtils.showLong("充电即可获得金币~")
            }
        }

        // 领取金币提现
        timerLayout.clickDelay {
            // The countdown banner always opens the withdraw screen, whatever its text currently
            // shows.
            val intent = Intent(context, WithDrawActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Fetches carve-up info on the fragment's coroutine scope and hands the result to
     * CarveUpOddsHandler.
     */
    private fun checkCurrentOdds() {
        launch {
           Tools.getCarveUpPointInfo(CarveUpOddsHandler(this@MainFragment))
        }
    }

    /**
     * After the reward video finishes, it asks MainActivity to request the carve-up video reward
     * with IgnoreCarveUpPoint and then switches to the carve prize tab. Other classes reach it
     * through playRewardVideoFor.
     */
    private fun playRewardVideo() {
        (activity as AdBaseActivity<*, *>).startVideo(true) {
            (activity as MainActivity).requestCarveUpSeeVideo(IgnoreCarveUpPoint)
            (activity as MainActivity).selectCarvePrizeTab()
        }
    }

    private var lastEatText = ""

    /**
     * The first call always requests an ad. After that, requests are throttled to one every 30
     * seconds, for example a call 20 s after the last load returns, and one 31 s after it goes
     * through.
     */
    private fun loadAd() {

        if (ProjectConfig.config.isShowAd) {
            if (adLoaded) {
                // 间隔30s加载广告
                if (System.currentTimeMillis() - lastAdLoadTime < 1000 * 30) return
                lastAdLoadTime = System.currentTimeMillis()
            }
            // The ad is requested only while the fragment is attached, because the cast to
            // MainActivity needs a live activity.
            if (isAdded) {
                adLoaded = true
                (activity as MainActivity).loadFeedAd(
                    adContainer, "", false,
                    object : SQFeedAdListener {
                        // The ad view is detached from any old parent before it is added, since a
                        // View can have only one parent. The container is emptied first so only
                        // one ad shows.
                        override fun onSingleLoaded(ad: View) {
                            lastAdLoadTime = System.currentTimeMillis()
                            adContainer.removeAllViews()
                            ViewUtil.removeFromParent(ad)
                            adContainer.addView(ad)
                            ViewUtil.show(adContainer)
                        }

                        override fun onAdLoadedFail() {
                        }
                    }
                )
            }
        }
    }

    /**
     * Index of the current level from 0 to 5. It is set by the presenter through stormIndex(), and
     * 5 means every level is done.
     */
    private var stormIndex = 0

    /**
     * Presenter callback: stores the level index and redraws the cards at once.
     */
    @SuppressLint("SetTextI18n")
    override fun stormIndex(index: Int) {
        stormIndex = index
        refreshStormList()
    }

    /**
     * 获取在线任务
     */
    @SuppressLint("SetTextI18n")
    private fun refreshOnlineTimer() {
        // With ads off the banner stays hidden and no countdown timer is created.
        val showAd = ProjectConfig.config.isShowAd
        if (!showAd) {
            timerLayout.visibility = View.GONE
            return
        }
        // A cancelled java.util.Timer cannot schedule again, and a TimerTask cannot be scheduled
        // twice, so each refresh cancels the old pair and builds a new Timer and CountdownTask.
        countdownTimer?.cancel()
        countdownTimer = null

        countdownTask?.cancel()
        countdownTask = null

        countdownTimer = Timer()
        countdownTask = CountdownTask()

        // 在线计时任务可提现
        if (UserInfoManager.getUserInfo(Utils.app).hasWithdraw == 0) {
            // 没有绑定微信
            if (!WithdrawState.isBound()) {
                // Integer division drops the leftover milliseconds, for example 125,900 ms left
                // becomes 125 seconds. Ticks start at once and repeat every 1000 ms.
                countdownSeconds = WithdrawState.remainMillis() / 1000
                countdownTimer?.schedule(countdownTask, 0, 1000)
            } else {
                // The new timer and task are cancelled without ever being scheduled, and the
                // banner shows the bind prompt instead of a countdown.
                countdownTimer?.cancel()
                countdownTask?.cancel()
                timerText.text = "快绑定微信去提现0.3元吧！"
            }

            // Showing the banner also depends on WithdrawState; if shouldShowTimer is false, the
            // visibility set earlier stays as it was.
            if (WithdrawState.shouldShowTimer()) {
                timerLayout.visibility = View.VISIBLE
            }
        } else {
            // Users who have already withdrawn (hasWithdraw not 0) never see the countdown.
            countdownTimer?.cancel()
            countdownTask?.cancel()
            timerLayout.visibility = View.GONE
        }

        // This check runs last, so turning off online earning hides the banner even if an earlier
        // branch made it visible.
        if (!ProjectConfig.config.isShowOnlineEarning) {
            timerLayout.visibility = View.GONE
        }

    }

    /**
     * Called by the battery listener only when the charging state changes, so one start is matched
     * with one stop.
     */
    fun onChargingChanged(isCharging: Boolean) {
        if (isCharging) {
            // 开始充电，启动计时器
            startStepCounter()
        } else {
            // 停止充电，停止计时器
            stopStepCounter()
        }
    }

    /**
     * Starts a one-second ticker that counts charging time. It does not cancel an earlier
     * stepTimer, so it depends on the chargingStarted guard to be called once per charging
     * session.
     */
    fun startStepCounter() {
        val currentTimeInMills = TimeUtils.getNowMills()
        // "data" holds when "second" was last saved. If that was more than 86,400,000 ms ago, the
        // stored daily counters reset to 0.
        val storedData = powerStore.getLong("data")
        val timeDifference = currentTimeInMills - storedData
        val oneDayInMillis = (24 * 60 * 60 * 1000).toLong()

        if (timeDifference > oneDayInMillis) {
            powerStore.put("second", 0)
            powerStore.put("last", 0)
        }

        // dailySteps carries on from the saved value, so a charging session started later on the
        // same day keeps counting from where the last one stopped.
        dailySteps = powerStore.getInt("second")

        stepCounterTask = object : TimerTask() {
            override fun run() {
                // dailySteps counts every charging second, but stepCount grows only while the
                // battery is below 100% and the daily total is still under
                // Constants.dailyStepNumberLimit.
                dailySteps++
                if (batteryLevel <100 && dailySteps < Constants.dailyStepNumberLimit) stepCount++
                if (dailySteps % 60 == 0) {
                    powerStore.put("second", dailySteps)
                    powerStore.put("data", TimeUtils.getNowMills())
                }
                // TimerTask runs on the Timer's background thread, so the charging text update is
                // moved onto the main dispatcher.
                launch(Dispatchers.Main, block = ChargingTextCoroutine(this@MainFragment))
            }
        }
        stepTimer = Timer()
        stepTimer?.schedule(stepCounterTask, 0, 1000)
    }

    /**
     * Stops the ticker and the three charge icon animations, and keeps the icons in the layout as
     * invisible. The timer is not nulled here; onDestroy does that.
     */
    fun stopStepCounter() {
        stepTimer?.cancel()
        stepCounterTask?.cancel()
        mDataBinding.chargeIconA.clearAnimation()
        mDataBinding.chargeIconB.clearAnimation()
        mDataBinding.chargeIconC.clearAnimation()
        mDataBinding.chargeIconA.visibility = View.INVISIBLE
        mDataBinding.chargeIconB.visibility = View.INVISIBLE
        mDataBinding.chargeIconC.visibility = View.INVISIBLE
    }


    /**
     * Copies the presenter's updated fields into the existing randomList entry at the same index
     * instead of replacing the object, then redraws every bubble.
     */
    override fun randomPositionClick(index: Int, randomBoostBean: RandomDataBean) {
        randomList!![index].point = randomBoostBean.point
        randomList!![index].h5Type = randomBoostBean.h5Type
        randomList!![index].randomType = randomBoostBean.randomType
        randomList!![index].status = randomBoostBean.status
        refreshTopGold()
    }

    /**
     * Starts the double-gold countdown, replacing any countdown already running. The first tick
     * runs at once and each later tick comes 1000 ms apart on the UI thread.
     */
    override fun doubleStart(seconds: Int) {
        doubleTimer?.cancel()
        doubleTask?.cancel()
        doubleTimeLeft = seconds
        doubleTask = object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    downloadText?.visibility = View.VISIBLE
                    doubleGoldAnimation.visibility = View.VISIBLE
                    // The value is decremented before it is shown, so doubleStart(90) first shows
                    // 01:29.
                    if (doubleTimeLeft > 0) {
                        doubleTimeLeft--
                        val minStr = (doubleTimeLeft / 60).toString()
                        val secStr = (doubleTimeLeft % 60).toString()
                        var outMinStr = minStr
                        var outSecStr = secStr
                        // Single-digit parts get a leading zero, for example 65 seconds becomes
                        // "01:05".
                        if (minStr.length == 1) {
                            outMinStr = "0${minStr}"
                        }
                        if (secStr.length == 1) {
                            outSecStr = "0${secStr}"
                        }
                        doubleGoldText?.text = "${outMinStr}:${outSecStr}"
                        if (doubleGoldText?.visibility != View.VISIBLE) {
                            doubleGoldText?.visibility = View.VISIBLE
                        }
                        doubleGoldText?.setBackgroundResource(R.drawable.shape_double_gold_2)

                        doubleGoldText?.setTextColor(resources.getColor(android.R.color.white))

                        if (mDataBinding.doubleGoldVideoAnimation.visibility != View.GONE) {
                            mDataBinding.doubleGoldVideoAnimation.visibility = View.GONE
                            mDataBinding.topTurntableVideoIcon.visibility = View.GONE
                        }
                    } else {
                        // Reached on the tick after the display hits 00:00. For example,
                        // doubleStart(3) shows 00:02, 00:01 and 00:00, and the fourth tick lands
                        // here.
                        doubleGoldText?.setBackgroundResource(R.drawable.shape_double_gold_1)
                        doubleGoldText?.setTextColor(Color.parseColor("#A24B33"))
                        if (ProjectConfig.config.isShowAd) {
                            if (mDataBinding.doubleGoldVideoAnimation.visibility != View.VISIBLE) {
                                mDataBinding.doubleGoldVideoAnimation.visibility = View.VISIBLE
                                mDataBinding.topTurntableVideoIcon.visibility = View.VISIBLE
                            }
                        } else {
                            if (mDataBinding.doubleGoldVideoAnimation.visibility != View.GONE) {
                                mDataBinding.doubleGoldVideoAnimation.visibility = View.GONE
                                mDataBinding.topTurntableVideoIcon.visibility = View.GONE
                            }
                        }


                        downloadText?.visibility = View.VISIBLE
                        doubleGoldAnimation.visibility = View.VISIBLE
                        doubleGoldText?.text = "双倍金币"
                        // Clears the saved double-point value so PointUtils.filterPoint in
                        // refreshTopGold no longer applies the doubled amount, then saves the user
                        // bean.
                        UserInfoManager.getUserInfo(Utils.app).startDoublePoint = 0
                        UserInfoManager.saveUserBean(
                            Utils.app,
                            UserInfoManager.getUserInfo(Utils.app)
                        )
                        // Cancels both the timer and the task itself, so the loop stops after this
                        // tick until doubleStart is called again.
                        doubleTimer?.cancel()
                        cancel()
                    }
                }
            }
        }
        doubleTimer = Timer()
        doubleTimer?.schedule(doubleTask, 0, 1000)
    }

    /**
     * 刷新置顶金币
     */
    override fun refreshTopGold() {
        // Restricted devices get a reduced layout: every earning element is hidden, the charge
        // ring is moved to 45 dp from the top and centred, and only the sign-in entry stays
        // visible.
        if (DeviceState.isRestricted()) {
            mDataBinding.topGold1Text.visibility = View.GONE
            mDataBinding.topGold2Text.visibility = View.GONE
            mDataBinding.topGold3Text.visibility = View.GONE
            mDataBinding.topDoubleGoldLayout.visibility = View.GONE
            mDataBinding.topTurntableIcon.visibility = View.GONE
            mDataBinding.topTurntableVideoIcon.visibility = View.GONE
            mDataBinding.phoneLotteryIcon.visibility = View.GONE
            mDataBinding.getGoldText.visibility = View.GONE

            // The cast needs chargeLayout to sit inside a FrameLayout; any other parent would make
            // it throw.
            mDataBinding.chargeLayout.layoutParams.let {
                val params = it as FrameLayout.LayoutParams
                params.topMargin = DensityUtil.dp2px(45)
                params.gravity = Gravity.CENTER_HORIZONTAL
                mDataBinding.chargeLayout.layoutParams = params
            }

            mDataBinding.collectLayout.visibility = View.GONE
            mDataBinding.topGold1Text.visibility = View.GONE
            mDataBinding.topGold2Text.visibility = View.GONE
            mDataBinding.topGold3Text.visibility = View.GONE
            mDataBinding.carveSpeciesFrame.visibility = View.GONE
            mDataBinding.sleepClockFrame.visibility = View.GONE
            mDataBinding.stormCheckLayout.visibility = View.GONE
            mDataBinding.timerLayout.visibility = View.GONE

            mDataBinding.signInLayout.visibility = View.VISIBLE
            return
        }
        // With online earning off, the bubbles, double-gold entry and collect row are hidden, and
        // the charge ring is moved the same way as on restricted devices.
        if (!ProjectConfig.config.isShowOnlineEarning) {
            mDataBinding.topGold1Text.visibility = View.GONE
            mDataBinding.topGold2Text.visibility = View.GONE
            mDataBinding.topGold3Text.visibility = View.GONE
            mDataBinding.topDoubleGoldLayout.visibility = View.GONE
            mDataBinding.topTurntableIcon.visibility = View.GONE
            mDataBinding.topTurntableVideoIcon.visibility = View.GONE
            mDataBinding.phoneLotteryIcon.visibility = View.GONE
            mDataBinding.getGoldText.visibility = View.GONE

            mDataBinding.chargeLayout.layoutParams.let {
                val params = it as FrameLayout.LayoutParams
                params.topMargin = DensityUtil.dp2px(45)
                params.gravity = Gravity.CENTER_HORIZONTAL
                mDataBinding.chargeLayout.layoutParams = params
            }

            mDataBinding.collectLayout.visibility = View.GONE
            return
        }
        // Walks the three parallel lists by shared index; each bubble and its frame follow the
        // randomList entry at that index.
        for (index in topGoldList.indices) {
            val randomBean = randomList!![index]
            val topGold = topGoldList[index]
            val topFrame = topFrameList[index]

            // Status 1 hides the bubble and its frame, and it also hides the turntable video badge
            // no matter which position triggered it.
            if (randomBean.status == 1) {
                topGold.visibility = View.GONE
                topFrame.visibility = View.GONE
                mDataBinding.topTurntableVideoIcon.visibility = View.GONE
            } else {
                if (randomBean.randomType == 3) {
                    topGold.text = ""
                    // h5Type 7 or 8 is shown through the FrameLayout slot; every other h5Type uses
                    // the text bubble with a background picked below.
                    if (randomBean.h5Type == 7 || randomBean.h5Type == 8) {
                        topFrame.visibility = View.VISIBLE
                        topGold.visibility = View.GONE
                    } else {
                        topFrame.visibility = View.GONE
                        topGold.visibility = View.VISIBLE
                    }

                    when (randomBean.h5Type) {
                        1 -> topGold.setBackgroundResource(R.drawable.ic_get_red)
                        5 -> topGold.setBackgroundResource(com.jallenia.base.R.drawable.ic_clock)
                        6 -> topGold.setBackgroundResource(com.jallenia.base.R.drawable.ic_guagua)
                        else -> topGold.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                    }

                } else if (randomBean.randomType == 1) {
                    topGold.visibility = View.VISIBLE
                    topGold.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                    // The number shown comes from PointUtils.filterPoint, using the user's points,
                    // the saved double-point value and this position's points.
                    val totalPoint = PointUtils.filterPoint(
                        UserInfoManager.getUserInfo(Utils.app).point,
                        UserInfoManager.getUserInfo(Utils.app).startDoublePoint, randomBean.point
                    )

                    topGold.text = totalPoint.toString()

                } else if (randomBean.randomType == 2) {
                    // randomType 2 hides only the text bubble and leaves its frame's visibility
                    // unchanged.
                    topGold.visibility = View.GONE
                }
            }
        }
    }

    /**
     * On every return it compares token and date with the values saved earlier. A new token or a
     * new day re-runs the task chain, and a new day also forces an ad reload by clearing adLoaded.
     */
    override fun onResume() {
        super.onResume()
        val newToken = UserInfoManager.getUserToken(Utils.app)
        if (newToken != userToken) {
            initTaskChain()
        }
        userToken = newToken

        refreshOnlineTimer()

        // 日期changed
        if (localDate != TimeUtil.getLocalData()) {
            // On a new day, refreshTopGold and refreshStormList are not called directly here.
            initTaskChain()
            adLoaded = false
            loadAd()
        } else {
            // Same day: the ad reload is still throttled to one every 30 seconds.
            loadAd()
            refreshTopGold()
            refreshStormList()
        }

        localDate = TimeUtil.getLocalData()
    }

    /**
     * The countdown stops while paused, and onResume rebuilds it through refreshOnlineTimer with a
     * fresh value from WithdrawState.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer?.cancel()
        countdownTask?.cancel()
    }

    /**
     * One tick of the withdraw countdown. It shows the current value first and then decrements, so
     * 125 shows "02:05" and leaves 124.
     */
    inner class CountdownTask() : TimerTask() {
        override fun run() {
            activity?.runOnUiThread {
                // DeviceState.refresh runs once a second while the countdown is still above zero.
                if (countdownSeconds > 0) {
                    val minStr = (countdownSeconds / 60).toString()
                    val secStr = (countdownSeconds % 60).toString()
                    var outMinStr = minStr
                    var outSecStr = secStr
                    if (minStr.length == 1) {
                        outMinStr = "0${minStr}"
                    }
                    if (secStr.length == 1) {
                        outSecStr = "0${secStr}"
                    }

                    timerText.text =
                        "新用户权益：${outMinStr}:${outSecStr}可提现0.3元"

                    DeviceState.refresh()
                } else {
                    timerText.text = "快绑定微信去提现0.3元吧！"
                    // 取消定时任务
                    this.cancel()
                    // At zero the task cancels itself and its timer. The decrement below still
                    // runs once more, leaving countdownSeconds at -1.
                    countdownTimer?.cancel()
                }
                countdownSeconds--
            }
        }
    }

    /**
     * Gives the base class this fragment as its view interface.
     */
    override fun getMainFragmentViewInterface(): MainFragmentViewInterface {
        return this
    }

    /**
     * Builds the listener once and then returns the same instance, because register, isRegistered
     * and unregister must all see the same object; a new lambda on each call would never match the
     * registered one.
     */
    fun getBatteryListener(): OnBatteryStatusChangedListener {
        if (batteryListener == null) {
            batteryListener =
                OnBatteryStatusChangedListener { batteryStatusBean ->
                    val context = context
                    val activity = activity
                    // Battery events that arrive while the fragment is hidden or detached are
                    // dropped, so the views are not touched and no counter changes.
                    if (isHidden || context == null || activity == null) {
                        return@OnBatteryStatusChangedListener
                    }

                    mDataBinding.chargeStatusProgress.setProgress(batteryStatusBean.level)
                    refreshBatteryLevel(0)
                    mDataBinding.nowText.text = "${batteryStatusBean.level}%"
                    // The companion's batteryLevel is set only here, through its private setter.
                    // The step ticker and the claim button read it.
                    batteryLevel = batteryStatusBean.level

                    // Status 3 or 4 stops counting and clears the guard, status 2 starts counting
                    // once per session, and any other status leaves the current state as it is.
                    if (batteryStatusBean.status == 4 || batteryStatusBean.status == 3) {
                        chargingStarted = false
                        onChargingChanged(false)
                    } else if (batteryStatusBean.status == 2) {
                        if (!chargingStarted) {
                            // 开始充电
                            onChargingChanged(true)
                            chargingStarted = true
                        }
                    }
                }
        }
        return batteryListener!!
    }

    /**
     * Makes sure repeated status-2 events during one charging session start the step ticker only
     * once.
     */
    private var chargingStarted = false

    /**
     * Unregisters the battery listener before the view goes away, since the listener writes into
     * mDataBinding.
     */
    override fun onDestroyView() {
        if (BatteryUtils.isRegistered(getBatteryListener())) {
            // 注销系统电量变化监听
            BatteryUtils.unregisterBatteryStatusChangedListener(getBatteryListener())
        }
        super.onDestroyView()
    }

    /**
     * Cancels every timer the fragment may have started and nulls each reference; a null entry is
     * skipped by the safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        batteryCheckTask?.cancel()
        batteryCheckTask = null

        batteryTimer?.cancel()
        batteryTimer = null

        countdownTask?.cancel()
        countdownTask = null

        countdownTimer?.cancel()
        countdownTimer = null

        doubleTask?.cancel()
        doubleTimer?.cancel()
        doubleTask = null
        doubleTimer = null

        stepCounterTask?.cancel()
        stepTimer?.cancel()
        stepCounterTask = null
        stepTimer = null
    }

    override fun regEvent(): Boolean {
        return true
    }

    /**
     * Sends the presenter's earn data to other screens as an EarnPageEvent on the default
     * EventBus.
     */
    override fun renderEarnPage(earnGoldBean: EarnGoldBean?) {
        val instance = EarnPageEvent()
        instance.earnGold = earnGoldBean
        EventBus.getDefault().post(instance)
    }

    /**
     * Saves the token at stop, so onResume compares against the token from when the fragment left
     * the screen.
     */
    override fun onStop() {
        super.onStop()
        userToken = UserInfoManager.getUserToken(Utils.app)
    }

    /**
     * State here is static and shared across fragment instances and recreations, so charging
     * counts survive a new MainFragment for as long as the process lives.
     */
    companion object {
        /**
         * Keys used in the "power" store: "second" for seconds charged today, "data" for when that
         * was saved, and "last" for the last claimed count.
         */
        val powerStore: SPUtils = SPUtils.getInstance("power")

        /**
         * Counts every charging second today. It is restored from "second" when counting starts.
         */
        var dailySteps = 0
        /**
         * The claimable count. It grows only under the battery and daily-limit rules in the step
         * ticker, and it is not saved by this class.
         */
        var stepCount = 0
        /**
         * Baseline for claims. The claim button re-reads it from "last" before it compares, so
         * values set through saveGold or setPendingGold last only until the next claim tap.
         */
        var claimedSteps = 0
        var batteryLevel: Int = 0
            private set

        /**
         * Gives other classes the same "power" store instance.
         */
        fun store(): SPUtils = powerStore

        /** The coins charging has earned today: one a counted second. */
        fun currentGold(): Int = stepCount

        fun saveGold(gold: Int) {
            claimedSteps = gold
        }

        /** The part of [currentGold] not claimed yet becomes [gold]. */
        fun setPendingGold(gold: Int) {
            // Sets the baseline so that stepCount - claimedSteps equals gold, for example
            // stepCount 500 and gold 120 give claimedSteps 380.
            claimedSteps = stepCount - gold
        }

        /**
         * Lets callers outside the class start the carve-up reward video flow on a given fragment.
         */
        fun playRewardVideoFor(fragment: MainFragment) = fragment.playRewardVideo()

        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): MainFragment {
            val args = Bundle()
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * EventBus delivers this on the main thread, which doubleStart needs because it replaces the
     * timer fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(toDoubleTimeEvent: StartDoubleEvent) {
        doubleStart(toDoubleTimeEvent.seconds)
    }

    override fun noticeGoldClick() {

    }

    /**
     * Sticky, so a StartUseEvent posted before registration in initView is still delivered and
     * refreshes the countdown banner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startUse: StartUseEvent) {
        refreshOnlineTimer()
    }

    /**
     * No message codes are matched. Returning false lets the Handler pass each message on to its
     * own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
            }
        } catch (e: Exception) {
        }
        return false
    }
}
