/*
 * Runs the app's main screen, which is a ViewPager2 of tab fragments driven by a tab bar built by
 * hand, and it also starts the step service and fetches a countdown value. initView starts and
 * binds StepService, then calls setupTabs. setupTabs fills tabFragments, tabIconResIds and
 * tabTitles by the same index and registers the fragments with FragmentAdapter, and initView
 * builds the tab bar from those lists. Every tab change, whether from a click, onNewIntent or the
 * selectEarnTab-style helpers, goes through selectTab, which moves the pager, syncs the highlight
 * and may show an interstitial. loadData calls fetchCountdown while no positive countdown is
 * stored in MMKV.
 */
package com.jallenia.walke.ui.main

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.csch.chargeprofit.R
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.MyAnimationUtils
import com.jallenia.tools.fragment.CarvePrizeFragment
import com.jallenia.tools.model.CarveUpPointInfo
import com.jallenia.walke.App
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.adapter.FragmentAdapter
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.IdiomFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import com.jallenia.walke.ui.fragment.RaceFragment
import com.jallenia.walke.service.StepService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdSdkManager
import unnamed.Analytics
import unnamed.PlacementController
import unnamed.ToastUtils2

class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    private val sqAdBridge by lazy {
        SQAdBridge(this)
    }
    private var earnDialog: Dialog? = null
    private var carveDialog: Dialog? = null
    private var luckDialog: Dialog? = null

    private lateinit var mainFragment: MainFragment
    private var fragmentAdapter: FragmentAdapter? = null

    private var countdownDialog: Dialog? = null

    /**
     * Both callbacks are empty, so the connection exists only to keep the service bound. Binding
     * through applicationContext ties the binding to the application rather than to this activity.
     */
    private val stepConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    // 记录返回键按下的时间
    private var lastBackPressTime: Long = 0

    /**
     * These lists run in parallel: entry i of each describes tab i, and i is also the pager page
     * and the child index in ll_tab. A new tab must go into all three at the same position, or
     * createTabView indexes past the end of a shorter list.
     */
    private lateinit var tabFragments: List<Fragment>
    private lateinit var tabIconResIds: List<Int>
    private lateinit var tabTitles: List<String>

    private lateinit var carvePrizeFragment: CarvePrizeFragment

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_main

    override fun initVar() {
        PlacementController.prepareInitUserWallgo()
    }

    override fun initView() {
        Analytics.logEvent(this, "launch_main")
        // 计步服务: started for its notification, bound so that its sensor counts
        Intent(this, StepService::class.java).let { startService(it); applicationContext.bindService(it, stepConnection, BIND_AUTO_CREATE) }
        setupTabs()
        App.isMainActivityDestroyed = false
        // Create multiple tabs
        for (i in tabFragments.indices) {
            // Tab views are appended in index order, so child i of ll_tab matches tabFragments[i],
            // which updateTabSelection relies on.
            findViewById<LinearLayout>(R.id.ll_tab).addView(createTabView(i))
        }
        if (tabFragments.isNotEmpty()) {
            // Keeps every tab page alive off screen (7 with online earning, 2 without), so
            // fragments are not recreated when switching tabs.
            mDataBinding.viewPager.offscreenPageLimit = tabFragments.size
        }
        mDataBinding.viewPager.adapter = fragmentAdapter
        // With swiping off, the page changes only through setCurrentItem in selectTab.
        mDataBinding.viewPager.isUserInputEnabled = false
        // This keeps the highlight in step with the page. selectTab also calls updateTabSelection,
        // so the highlight is set twice per change, and both calls give the same state.
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }

    private fun setupTabs() {
        mainFragment = MainFragment.newInstance()
        fragmentAdapter = FragmentAdapter(this)
        if (ProjectConfig.getConfig().isShowOnlineEarning) {
            tabIconResIds = listOf(
                R.drawable.bg_yundong, // Home icon
                R.drawable.bg_getgold,
                R.drawable.bg_zhuanpan,
                R.drawable.bg_zhuanpan, R.drawable.bg_yundong, R.drawable.bg_getgold,
                R.drawable.bg_my // Profile icon
            )
            tabTitles = listOf("电量", "福利", "瓜分金币", "抽奖", "步数赛", "成语", "我的账户")
            // carvePrizeFragment is only initialised in this branch; using it when the flag is off
            // throws UninitializedPropertyAccessException.
            carvePrizeFragment = CarvePrizeFragment.getInstance()
            tabFragments = listOf(
                mainFragment,
                EarnFragment.newInstance(),
                carvePrizeFragment,
                LuckFragment(), RaceFragment(), IdiomFragment(),
                MyFragment.newInstance()
            )

        } else {
            tabIconResIds = listOf(
                R.drawable.bg_yundong, // Home icon
                R.drawable.bg_my // Profile icon
            )
            tabTitles = listOf("电量", "我的账户")
            tabFragments = listOf(
                mainFragment,
                MyFragment.newInstance()
            )
        }
        // Ids are 100 × index (0, 100, 200 …), so each page gets a distinct id. How the index and
        // id are used is up to FragmentAdapter.
        tabFragments.forEachIndexed { index, fragment ->
            fragmentAdapter?.addFragment(fragment, index, 100L * index)
        }
    }

    /**
     * Marks only the child at selectedIndex as selected, on both icon and title, and clears the
     * rest. The tab views must already be in ll_tab, or getChildAt returns null and the lookup
     * fails.
     */
    private fun updateTabSelection(selectedIndex: Int) {
        for (i in tabFragments.indices) {
            val tabView =
                findViewById<LinearLayout>(R.id.ll_tab).getChildAt(i)
            val ivIcon = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
            val tvTitle = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)

            ivIcon.isSelected = (i == selectedIndex)
            tvTitle.isSelected = (i == selectedIndex)
        }
    }

    private fun createTabView(index: Int): View {
        // The inflate call has a null parent, so the XML root's layout params are dropped. Width 0
        // with weight 1 instead splits the bar evenly: with seven tabs, each takes a seventh of
        // the width.
        val tabView = layoutInflater.inflate(R.layout.main_layout_tab, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                weight = 1f
            }
        }

        tabView.apply {
            // Set icon resource
            findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon).apply {
                setImageResource(tabIconResIds[index])
            }

            //设置标题内容
            findViewById<TextView>(com.jallenia.ad.R.id.tv_title).apply {
                this.text = tabTitles[index]
            }
            // Tab 0 starts highlighted because the pager opens on page 0, and selectTab(0) returns
            // early there without touching the highlight.
            if (index == 0) {
                findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon).apply { isSelected = true }
                findViewById<TextView>(com.jallenia.ad.R.id.tv_title).apply { isSelected = true }
            }

            // Set click listener
            setOnClickListener { view -> onTabClick(index, view) }
        }

        return tabView
    }

    private fun fetchCountdown() {
        // runCatching absorbs network and parsing failures, so a failed request leaves nothing
        // stored. A response with a non-success code or a countdown of 0 or less is also ignored.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val parameter = HashMap<String, String>()
                parameter["oaid"] = AdSdkManager.getOaid()
                parameter["deviceStartTime"] = AdSdkManager.getDeviceStartTime()
                    .toString()
                parameter["model"] = AdSdkManager.getModel() //手机型号
                getApi().getWithdrawMethod(parameter)
            }.onSuccess { resultBean ->
                if (resultBean.code == BaseResponse.SUCCESS_CODE && resultBean.data.testWithdrawCountdown > 0) {
                    MMKVUtil.save(
                        "countdown_limit_time",
                        resultBean.data.testWithdrawCountdown
                    )
                }
            }
        }
    }

    override fun loadData() {
        // The casts assume MMKVUtil.get returns the type of its default, Boolean here and Int
        // below.
        val isNewUser = MMKVUtil.get("is_new_user", true) as Boolean
        // 检查用户是否已同意协议
        val isAcceptAgreement = MMKVUtil.get("is_accept_agreement", false) as Boolean
        // Both branches select tab 0. The else branch also marks the user as no longer new,
        // whatever the agreement state.
        if (!isNewUser && isAcceptAgreement) { // 不是新用户，且已同意协议
            selectTab(0)
        } else {
            MMKVUtil.save("is_new_user", false)
            selectTab(0)
        }

        // A stored value of 0 means no countdown has been fetched yet; fetchCountdown only saves
        // positive values, so this request repeats on each launch until one arrives.
        val countdownLimitTime = MMKVUtil.get("countdown_limit_time", 0) as Int
        if (countdownLimitTime == 0) {
            fetchCountdown()
        }
    }

    /**
     * 选中tab
     */
    fun selectTab(index: Int) {
        // Re-selecting the current page does nothing, so tapping the active tab shows no
        // interstitial.
        if (index == mDataBinding.viewPager.getCurrentItem()) {
            return
        }
        mDataBinding.viewPager.setCurrentItem(index, false)
        updateTabSelection(index)
        // InterstitialAdUtil.isShowAd decides on each real tab change whether an interstitial
        // runs.
        if (InterstitialAdUtil.isShowAd()) {
            startInterstitial()
        }
    }

    /**
     * Finds the tab by fragment type, not by a fixed index, so it works with either tab set. When
     * the flag leaves EarnFragment out, the loop finds nothing and nothing happens. onTabSelected
     * runs even if selectTab returned early because the tab was already current.
     */
    fun selectEarnTab() {
        for (i in tabFragments.indices) {
            val fragment = tabFragments[i]
            if (fragment is EarnFragment) {
                selectTab(i)
                fragment.onTabSelected()
                break
            }
        }
    }

    /**
     * Without the online-earning tab set, no CarvePrizeFragment is in the list and this does
     * nothing.
     */
    fun selectCarvePrizeTab() {
        for (i in tabFragments.indices) {
            val fragment = tabFragments[i]
            if (fragment is CarvePrizeFragment) {
                selectTab(i)
                break
            }
        }
    }

    /**
     * autoDraw runs on every call, including when the luck tab is already showing.
     */
    fun selectLuckTab() {
        for (i in tabFragments.indices) {
            val fragment = tabFragments[i]
            if (fragment is LuckFragment) {
                selectTab(i)
                fragment.autoDraw()
                break
            }
        }
    }

    fun requestCarveUpSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        // Depends on carvePrizeFragment having been set in setupTabs, so it is only usable with
        // the online-earning tab set.
        carvePrizeFragment.getCarveUpPointSeeVideo(next)
    }


    override fun initDataObserver() {
    }

    override fun regEvent(): Boolean {
        return false
    }

    private fun onTabClick(index: Int, v: View) {
        selectTab(index)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing any dialog still held keeps its window from outliving the activity, and the
        // ?. calls skip the null ones.
        countdownDialog?.dismiss()
        carveDialog?.dismiss()
        earnDialog?.dismiss()
        luckDialog?.dismiss()
        // Set back to false in initView; ThirdActivity reads it to bring up the splash again.
        App.isMainActivityDestroyed = true
        // Clears animations registered with MyAnimationUtils so none keep running after the screen
        // is gone.
        MyAnimationUtils.removeAllAnimation()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent() calls return this newest intent instead of the launch
        // one.
        setIntent(intent)
        // A missing extra defaults to 0, the first tab.
        val tabindex = intent.getIntExtra("business_data_tab", 0)
        selectTab(tabindex)
    }

    override fun onBackPressed() {
        // elapsedRealtime is unaffected by wall-clock changes. With presses at 10 000 and 11 500
        // ms, the gap is 1 500 ≤ 2 000, so the second press finishes. With presses at 10 000 and
        // 12 500 ms, the gap of 2 500 shows the toast again and restarts the window.
        // lastBackPressTime starts at 0, so the first press after boot always shows the toast.
        val currentTime = SystemClock.elapsedRealtime()
        // 判断用户是否在两秒钟内再次点击了返回键
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils2.showToast("再按一次退出应用")
            // 更新返回键按下的时间
            lastBackPressTime = currentTime
        } else {
            // 用户在两秒钟内再次点击了返回键，退出应用程序
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object
}
