/*
 * Shows the earn-gold tab: the user's point and money balance, a seven-day sign-in row, a newbie
 * task strip, a two-column sport task grid and a feed ad. Data arrives as an EarnGoldBean, either
 * through the presenter callback initEarnPageData or an EventBus InitEarnPageEvent. Both store it
 * in earnGoldBean and call refreshEarnUi, which redraws the sign row and both task lists from that
 * bean. initView must run first, because it binds the lateinit views and creates the presenter
 * that every refresh and click handler uses. onResume compares the saved token and date with
 * current values to choose between a gold refetch, a new-day sign start, or a plain balance and
 * invite refresh.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.enums.NewbieTaskEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.DimenUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.adapter.SpaceItemSportsDecoration
import com.jallenia.walke.ui.adapter.SportTaskAdapter
import com.jallenia.walke.ui.adapter.TaskNewAdapter
import com.jallenia.walke.ui.main.MainActivity
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.InitEarnPageEvent
import unnamed.Subscribe
import unnamed.ToastUtils2
import unnamed.EventTracker

/**
 * 赚金币tab
 */
class EarnFragment :
    AdBaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(),
    EarnFragmentViewInterface {

    companion object {
        /**
         * Always attaches an empty Bundle, so arguments is non-null even though nothing is put in
         * it.
         */
        fun newInstance() = EarnFragment().apply { arguments = Bundle() }
    }

    /**
     * Replaced with a new random UUID whenever onResume sees a different user token or a new local
     * date.
     */
    private var requestId: String = UUID.randomUUID().toString()

    private lateinit var presenter: EarnFragmentPresenter

    /**
     * Token recorded by initView, onResume and onStop. If the token differs at the next onResume,
     * the login state has changed, so gold data is fetched again and the flags are reset.
     */
    private var userToken: String = ""
    /**
     * Date from TimeUtil.getLocalData() saved at initView and at the end of every onResume. A
     * different value on resume is handled as a new day and triggers presenter.startSign.
     */
    private var lastDate = ""

    private var initialized = false

    private var scrollView: NestedScrollView? = null

    private lateinit var tvTotalGold: TextView
    private lateinit var tvMoney: TextView
    private lateinit var tvSportTask: TextView
    private lateinit var ivWithdraw: View

    private lateinit var llSign: LinearLayout
    private lateinit var tvTotalSignDay: TextView

    private lateinit var signItem1: View
    private lateinit var signItem2: View
    private lateinit var signItem3: View
    private lateinit var signItem4: View
    private lateinit var signItem5: View
    private lateinit var signItem6: View
    private lateinit var signItem7: View

    private lateinit var newTaskFrame: LinearLayout
    private var taskRecycler: RecyclerView? = null

    private var newTaskAdapter: TaskNewAdapter? = null

    private var sportTaskAdapter: SportTaskAdapter? = null
    private var signStarted = false

    /**
     * The seven sign items in day order. refreshSignUi indexes this list and signPoints with the
     * same index, so both must hold seven entries.
     */
    private val signViews = ArrayList<View>()

    /**
     * Base points for days 1 to 7, with index 0 for day 1. Each value goes through
     * PointUtils.filterPoint before it is shown.
     */
    private val signPoints = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

    private lateinit var adContent: LinearLayout

    /**
     * The last bean received. refreshSignUi and refreshNewTaskList dereference it with !!, so they
     * may only run after data has arrived. The newbie and sport items inside it are changed in
     * place by clicks and refreshes.
     */
    private var earnGoldBean: EarnGoldBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_earn_gold

    override fun initDataObserver() {
    }

    /**
     * Throttle state for loadAd. adLoading marks that a load has started, and lastAdLoadTime holds
     * the last load attempt or success in milliseconds.
     */
    private var adLoading = false
    private var lastAdLoadTime = 0L

    /**
     * Caches the binding's views into fields and wires the withdraw button to open
     * WithDrawActivity. clickDelay wraps that click handler.
     */
    private fun bindViews() {
        scrollView = mDataBinding.scrollView
        tvTotalGold = mDataBinding.tvTotalGold
        tvMoney = mDataBinding.tvMoney
        tvSportTask = mDataBinding.tvSportTask
        ivWithdraw = mDataBinding.ivWithdraw
        llSign = mDataBinding.llSign
        tvTotalSignDay = mDataBinding.tvTotalSignDay
        signItem1 = mDataBinding.signItem1
        signItem2 = mDataBinding.signItem2
        signItem3 = mDataBinding.signItem3
        signItem4 = mDataBinding.signItem4
        signItem5 = mDataBinding.signItem5
        signItem6 = mDataBinding.signItem6
        signItem7 = mDataBinding.signItem7
        // Cleared before adding so a second call, such as after the view is recreated, still
        // leaves exactly seven items in day order.
        signViews.clear()
        signViews.add(signItem1)
        signViews.add(signItem2)
        signViews.add(signItem3)
        signViews.add(signItem4)
        signViews.add(signItem5)
        signViews.add(signItem6)
        signViews.add(signItem7)
        newTaskFrame = mDataBinding.llNewTaskFrame
        taskRecycler = mDataBinding.taskRecycler
        adContent = mDataBinding.llAdContent
        ivWithdraw.clickDelay {
            val withdrawIntent = Intent(activity, WithDrawActivity::class.java)
            startActivity(withdrawIntent)
        }
    }

    /**
     * Redraws the sign row and both task lists from earnGoldBean. The balance shown comes from the
     * cached UserInfoManager user info, not from the bean, and uses the "≈" prefix, while
     * onResume's callbacks write "约".
     */
    @SuppressLint("SetTextI18n")
    private fun refreshEarnUi() {
        refreshSignUi()
        refreshNewTaskList()
        tvTotalGold.text = UserInfoManager.getUserInfo(Utils.getApp()).point.toString()
        tvMoney.text = "≈${UserInfoManager.getUserInfo(Utils.getApp()).money}元"
    }

    /**
     * Works out today's index from continuityDays. Items before today are drawn as signed, today's
     * item as either "可翻倍" or "已签到", and later items as upcoming. Example: continuityDays 3 gives
     * todayIndex 2, so items 0 and 1 read 第1天 and 第2天 as signed, item 2 is today, and items 3 to 6
     * are upcoming. Only today's item gets the double-sign click.
     */
    private fun refreshSignUi() {
        llSign.visibility = View.VISIBLE
        // A streak of 0 is displayed as 1, which matches todayIndex falling back to 0 for the
        // first item.
        val currentContinuityDays = if ((earnGoldBean?.continuityDays ?: 1) == 0) 1 else earnGoldBean!!.continuityDays
        tvTotalSignDay.text = Html.fromHtml(
            "已连续签到 <font color='#FF3F3F'>$currentContinuityDays</font> 天"
        )
        var todayIndex = if (earnGoldBean!!.continuityDays - 1 < 0) 0 else earnGoldBean!!.continuityDays - 1
        // continuityDays above 7 would index past the seven sign views, so today is clamped to the
        // last item before the items are drawn and the click target is looked up.
        if (todayIndex >= 7) {
            todayIndex = 6
        }
        todayIndex = if (todayIndex >= 0) todayIndex else 0

        for (itemIndex in signViews.indices) {
            val itemContainer: View = signViews[itemIndex]
            val icon = itemContainer.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val goldText = itemContainer.findViewById<TextView>(R.id.tv_seize_gold_num)
            val dayText = itemContainer.findViewById<TextView>(R.id.tv_seize_gold_des)
            val adIcon = itemContainer.findViewById<View>(com.jallenia.base.R.id.iv_ad)
            val signState = itemContainer.findViewById<View>(R.id.ll_sign_state)
            // The amount for each day comes from filterPoint applied to the user's point,
            // startDoublePoint and that day's base value, so it can differ from signPoints.
            goldText.text = PointUtils.filterPoint(
                UserInfoManager.getUserInfo(Utils.getApp()).point,
                UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint,
                signPoints[itemIndex]
            ).toString()
            // Each item's ad icon, state and colour are reset before the branches because the same
            // views are redrawn on every refresh. Without this, a previous state would leak
            // through.
            adIcon.visibility = View.GONE
            signState.visibility = View.VISIBLE
            goldText.setTextColor(Color.parseColor("#333333"))
            if (itemIndex < todayIndex) {
                icon.setImageResource(R.drawable.icon_task_sign_yes2)
                dayText.text = "第${itemIndex + 1}天"
                dayText.setTextColor(Color.parseColor("#333333"))
                dayText.visibility = View.VISIBLE
                signState.isSelected = true
            } else if (itemIndex == todayIndex) {
                // doubleSigned 0 means today's reward has not been doubled yet. In that case the
                // ad icon is shown and the state is left unselected, so the item invites a click.
                if (earnGoldBean!!.doubleSigned == 0) {
                    if (itemIndex == signPoints.size - 1) {
                        icon.setImageResource(R.drawable.icon_task_sign_no)
                    } else {
                        icon.setImageResource(R.drawable.icon_task_sign_no)
                    }
                    dayText.text = "可翻倍"
                    dayText.setTextColor(Color.parseColor("#FF3F3F"))
                    dayText.visibility = View.VISIBLE
                    adIcon.visibility = View.VISIBLE
                    signState.isSelected = false
                } else {
                    icon.setImageResource(R.drawable.icon_task_sign_yes2)
                    dayText.text = "已签到"
                    dayText.setTextColor(Color.parseColor("#999999"))
                    dayText.visibility = View.VISIBLE
                    signState.isSelected = true
                }
            } else {
                if (itemIndex == signPoints.size - 1) {
                    icon.setImageResource(R.drawable.icon_task_sign_no)
                } else {
                    icon.setImageResource(R.drawable.icon_task_sign_no)
                }
                // Only the final day's upcoming item hides its state view. INVISIBLE keeps the
                // layout space, so the row does not shift.
                if (itemIndex == 6) {
                    signState.visibility = View.INVISIBLE
                }
                dayText.text = "第${itemIndex + 1}天"
                dayText.setTextColor(Color.parseColor("#333333"))
                dayText.visibility = View.VISIBLE
            }
        }
        // Today's item gets the click handler. It acts only while doubleSigned is 0. On success it
        // sets doubleSigned to 1 locally and redraws, so the item switches to 已签到 and later clicks
        // do nothing.
        val signBt = signViews[todayIndex]
        signBt.clickDelay {
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleSign(
                    activity,
                    earnGoldBean!!.doubleSignedSecret
                ) {
                    earnGoldBean!!.doubleSigned = 1
                    refreshSignUi()
                }
            }
        }
    }

    /**
     * Before filtering, each newbie task is marked complete (isComplete 1) when the user info
     * already shows that action done but the item still says 0. Items at -1 have had their reward
     * claimed and are dropped, and only types 1, 2 and 4 are listed. The bean's items are changed
     * in place, so these flags survive later refreshes.
     */
    private fun refreshNewTaskList() {
        val tempTaskList = mutableListOf<EarnGoldBean.NewbieTaskList>()
        for (i in 0 until earnGoldBean!!.newbieTaskList.size) {
            val item = earnGoldBean!!.newbieTaskList[i]
            if (item.type == NewbieTaskEnum.FIRST_WITHDRAWAL.code && UserInfoManager.getUserInfo(
                    Utils.getApp()
                ).hasWithdraw == 1 && item.isComplete == 0
            ) {
                item.isComplete = 1
            }
            if (item.type == NewbieTaskEnum.BIND_MOBILE.code && UserInfoManager.getUserInfo(
                    Utils.getApp()
                ).bindMobile == 1 && item.isComplete == 0
            ) {
                item.isComplete = 1
            }
            if (item.type == NewbieTaskEnum.BIND_WECHAT.code && UserInfoManager.getUserInfo(
                    Utils.getApp()
                ).bindWechat == 1 && item.isComplete == 0
            ) {
                item.isComplete = 1
            }
            if (item.type == NewbieTaskEnum.INVITATION_CODE.code && UserInfoManager.getUserInfo(
                    Utils.getApp()
                ).bindInviteCode == 1 && item.isComplete == 0
            ) {
                item.isComplete = 1
            }
            // isComplete states as used here: 0 means not done (a click starts the action), 1
            // means done (a click claims the reward), and -1 means claimed (the item is hidden).
            if (item.isComplete != -1) {
                when (item.type) {
                    1 -> {
                        tempTaskList.add(item)
                    }

                    2 -> {
                        tempTaskList.add(item)
                    }

                    4 -> {
                        tempTaskList.add(item)
                    }
                }
            }
        }

        // With nothing left to show, the whole newbie frame is hidden instead of showing an empty
        // strip.
        if (tempTaskList.isEmpty()) {
            newTaskFrame.visibility = View.GONE
        } else {
            newTaskFrame.visibility = View.VISIBLE
            // A new adapter is built on every refresh from the filtered list. Each click callback
            // receives the clicked item and branches on its type.
            newTaskAdapter = TaskNewAdapter(tempTaskList) {
                when (it.type) {
                    1 -> {
                        if (it.isComplete == 0) {
                            val intent = Intent(activity, WithDrawActivity::class.java)
                            startActivity(intent)
                        } else {
                            // Claims through the withdraw reward path. On success the item is set
                            // to -1 and the list is rebuilt, so the card disappears.
                            presenter.receiveTaskPoint(
                                activity, "/point/receiveWithdrawPoint"
                            ) {
                                it.isComplete = -1
                                refreshNewTaskList()
                            }
                        }
                    }

                    2 -> {
                        // The PhoneLoginActivity intent carries the extra "from" with value 1.
                        if (it.isComplete == 0) {
                            val intent = Intent(activity, PhoneLoginActivity::class.java)
                            intent.putExtra("from", 1)
                            startActivity(intent)
                        } else {
                            presenter.receiveTaskPoint(
                                activity, "/point/receiveBindMobilePoint"
                            ) {
                                it.isComplete = -1
                                refreshNewTaskList()
                            }
                        }
                    }

                    3 -> {
                        // When WeChat is not bound, only the "earn" tracking event is sent.
                        // Otherwise the reward is claimed like the other types.
                        if (UserInfoManager.getUserInfo(Utils.getApp()).bindWechat == 0) {
                            trackEarnClick()
                        } else {
                            presenter.receiveTaskPoint(
                                activity, "/point/receiveBindWechatPoint"
                            ) {
                                it.isComplete = -1
                                refreshNewTaskList()
                            }
                        }
                    }

                    4 -> {
                        if (it.isComplete == 0) {
                            // An entered code equal to the user's own inviteCode is rejected with
                            // a toast, and the dialog stays open. Any other code is posted as
                            // "inviteCode", and the dialog is dismissed only after the claim
                            // succeeds.
                            DialogHelper.showInviteCodeDialog(requireActivity()) { dialog, code ->
                                if (code == UserInfoManager.getUserInfo(
                                        Utils.getApp()
                                    ).inviteCode
                                ) {
                                    ToastUtils2.showToast("不能填自己的邀请码")
                                    return@showInviteCodeDialog
                                }
                                val map = HashMap<String, String>()
                                map["inviteCode"] = code
                                presenter.receiveTaskPoint(
                                    activity, "/point/receiveBindParentPoint", map
                                ) {
                                    dialog.dismiss()
                                    it.isComplete = -1
                                    refreshNewTaskList()
                                }
                            }
                        }
                    }
                }
            }
            taskRecycler?.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            taskRecycler?.adapter = newTaskAdapter
            // With no item-view cache and a recycled pool of 0 for view type 0, cards are not
            // reused from cache or pool but are created and bound again each time.
            taskRecycler?.setItemViewCacheSize(0)
            taskRecycler?.recycledViewPool?.setMaxRecycledViews(0, 0)
        }

        // Sport tasks with an empty id get the current time in milliseconds as their id, written
        // back into the bean. Only types 1 to 5 are kept.
        val tempHotTaskList = mutableListOf<EarnGoldBean.SportsClockInList>()
        for (i in 0 until earnGoldBean!!.sportsClockInList.size) {
            val item = earnGoldBean!!.sportsClockInList[i]
            if (TextUtils.isEmpty(item.id)) {
                earnGoldBean!!.sportsClockInList[i].id = System.currentTimeMillis().toString()
            }
            when (item.type) {
                1, 2 , 3, 4, 5 -> {
                    tempHotTaskList.add(item)
                }
            }
        }


        // The sport adapter is created once; later refreshes hand it the new tempHotTaskList.
        if (sportTaskAdapter == null) {
            sportTaskAdapter =
                SportTaskAdapter(tempHotTaskList) {
                    // A task whose completeNumber has reached total ignores clicks. Otherwise
                    // status decides the action: 0 starts the task, 1 means it is running, and 2
                    // claims its reward. Example: with total 3, completeNumber 2 and status 2, a
                    // claim raises completeNumber to 3 and resets status to 0, and from then on
                    // clicks are ignored.
                    if (it.completeNumber == it.total) {
                        // 已完成的任务不再处理
                    } else {
                        when (it.status) {
                            0 -> {
                                // 开始任务
                                val params = HashMap<String, String>()
                                params["type"] = it.type.toString()
                                presenter.startSportTask(
                                    activity,
                                    "/point/startSportPoint",
                                    params
                                ) {
                                    // After the start succeeds, the item becomes in-progress and
                                    // its timeSlot is seeded from intervalSeconds. The adapter is
                                    // then told to redraw the changed item.
                                    it.status = 1
                                    it.timeSlot = it.intervalSeconds
                                    sportTaskAdapter?.notifyDataSetChanged()
                                }
                            }

                            1 -> {
                                // 进行中 不能点
                            }

                            2 -> {
                                // 看广告
                                val params = HashMap<String, String>()
                                params["type"] = it.type.toString()
                                // The reward call also passes the isShowAd() setting from the
                                // config. On success the item returns to status 0 with one more
                                // completion counted.
                                presenter.receiveTaskPoint(
                                    activity,
                                    "/point/receiveSportPoint",
                                    params, ProjectConfig.getConfig().isShowAd()
                                ) {
                                    it.status = 0
                                    it.completeNumber += 1
                                    sportTaskAdapter?.notifyDataSetChanged()
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
        } else {
            // Later refreshes reuse the existing adapter, so the click handler above keeps working
            // across data updates.
            sportTaskAdapter!!.setList(tempHotTaskList)
        }
        // A missing adapter serves as the first-time marker, so the 10dp spacing decoration is
        // added only once. Adding it on each refresh would stack the spacing.
        if (mDataBinding.sportTaskRecycler.adapter == null) {
            mDataBinding.sportTaskRecycler
                .addItemDecoration(SpaceItemSportsDecoration(DimenUtil.dip2px(requireContext(), 10f)))
        }
        // The layout manager and adapter are set again on every refresh. Two columns lay the sport
        // cards out in a grid.
        mDataBinding.sportTaskRecycler.layoutManager = GridLayoutManager(requireContext(), 2)
        mDataBinding.sportTaskRecycler.adapter = sportTaskAdapter
        mDataBinding.sportTaskRecycler.recycledViewPool.setMaxRecycledViews(0, 0)
        mDataBinding.sportTaskRecycler.setItemViewCacheSize(0)
    }

    private fun trackEarnClick() {
        EventTracker().track("earn")
    }

    private fun initPlaceholder() {
    }

    /**
     * Presenter callback path for new earn-page data. It follows the same store-then-redraw steps
     * as the EventBus handler.
     */
    override fun initEarnPageData(data: EarnGoldBean?) {
        earnGoldBean = data
        refreshEarnUi()
    }

    private fun scrollToBottom() {
        scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * bindViews runs before anything reads the views, and the presenter is created before any
     * refresh or click can use it. The token and date saved here make the first onResume take the
     * same-day branch: load the ad, fetch gold data and check the invite.
     */
    override fun initView() {
        bindViews()
        initPlaceholder()
        presenter = EarnFragmentPresenter(this)
        initialized = true
        userToken = UserInfoManager.getUserToken(Utils.getApp())
        lastDate = TimeUtil.getLocalData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus so no InitEarnPageEvent is delivered to the fragment after it
        // has been destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so it can update views directly. It replaces earnGoldBean and
     * redraws everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(initEarnPageEvent: InitEarnPageEvent) {
        earnGoldBean = initEarnPageEvent.getData()
        refreshEarnUi()
    }

    /**
     * Makes the checkAccessNewInvite callback rebuild the newbie list only once. It is cleared
     * again when the token changes.
     */
    private var inviteChecked = false
    private var pendingCount = 0

    /**
     * Loads a feed ad into adContent only when ads are enabled. The first call loads at once. A
     * later call while adLoading is set returns if fewer than 30000 ms have passed since
     * lastAdLoadTime; otherwise it stamps the time and loads. Example: a first failure retries at
     * once because lastAdLoadTime is still 0, and a second failure within 30 s stops retrying. The
     * host activity must be MainActivity for the cast to succeed.
     */
    private fun loadAd() {
        if (ProjectConfig.getConfig().isShowAd()) {
            if (adLoading) {
                if (System.currentTimeMillis() - lastAdLoadTime < 30000) {
                    return
                }
                lastAdLoadTime = System.currentTimeMillis()
            }
            if (!isAdded) return
            adLoading = true
            val activity = activity as MainActivity
            activity.loadFeedAd(adContent,"", false, object : SQFeedAdListener {
                override fun onAdLoadedFail() {
                    // A failure calls loadAd again, and the 30 s throttle above limits how often
                    // this retries.
                    loadAd()
                }

                override fun onSingleLoaded(ad: View) {
                    // The ad view is detached from any previous parent before addView, because an
                    // Android view can belong to only one parent. The container is cleared first
                    // so only one ad is ever shown.
                    lastAdLoadTime = System.currentTimeMillis()
                    adContent.removeAllViews()
                    ViewUtil.removeFromParent(ad)
                    adContent.addView(ad)
                    ViewUtil.show(adContent)
                }
            })
        }
    }


    override fun onResume() {
        super.onResume()
        // A token change means a login or logout. The invite and sign flags are reset, a new
        // requestId is drawn, and gold data is fetched to update the balance.
        if (UserInfoManager.getUserToken(Utils.getApp()) != userToken) {
            pendingCount = 0
            inviteChecked = false
            signStarted = false
            requestId = UUID.randomUUID().toString()
            presenter.getEarnGoldData { it ->
                tvTotalGold.text = it.point.toString()
                tvMoney.text = "约${it.money}元"
            }
        }
        userToken = UserInfoManager.getUserToken(Utils.getApp())
        if (lastDate != TimeUtil.getLocalData()) {
            // On a new day adLoading is cleared so the ad reloads without waiting for the
            // throttle, and the sign flow is started through presenter.startSign.
            adLoading = false
            loadAd()
            signStarted = false
            requestId = UUID.randomUUID().toString()
            presenter.startSign(activity)
        } else {
            // On the same day the ad is reloaded, subject to the throttle, the balance is
            // refreshed, and the invite check may rebuild the newbie list.
            loadAd()
            presenter.getEarnGoldData { it ->
                tvTotalGold.text = it.point.toString()
                tvMoney.text = "约${it.money}元"
            }
            presenter.checkAccessNewInvite {
                if (!inviteChecked) {
                    inviteChecked = true
                    refreshNewTaskList()
                }
            }
        }
        // Saved after both branches so the next resume compares against today.
        lastDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Saving the token here lets a login or logout done in another screen while this one is
        // stopped show up as a mismatch in the next onResume.
        userToken = UserInfoManager.getUserToken(Utils.getApp())
    }

    override fun regEvent(): Boolean = true

    /** Opened from the home tab's sport shortcut: scrolls down to the sport tasks. */
    fun onTabSelected() = scrollToBottomDelayed()

    /**
     * Posts the scroll to the scroll view's queue to run after 1000 ms. It does nothing while the
     * scroll view is not yet bound.
     */
    fun scrollToBottomDelayed() {
        scrollView?.apply {
            postDelayed(Runnable { scrollToBottom() }, 1000)
        }
    }
}
