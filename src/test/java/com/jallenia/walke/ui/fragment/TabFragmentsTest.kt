/*
 * Tests each tab page MainActivity hosts, with ads off and a settled tourist logged in before
 * every test, and destroys the activity afterwards unless a test already did. Helpers wait for a
 * page's fragment to have a view before returning it. They click after two seconds of looper time
 * so repeat guards pass, and read the server's balance through getEarnGoldInfo. Tests set
 * MainFragment's shared static counters and store directly to stage charge claims. They then
 * compare what each page shows with the balance, sign-in, task and race data the server reports.
 */
package com.jallenia.walke.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.tools.activity.SleepTimeActivity
import com.jallenia.tools.activity.TodayEatWhatActivity
import com.jallenia.tools.fragment.EncouragementFragment
import com.jallenia.walke.ServerTest
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.databinding.FragmentRaceMainBinding
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The tab pages in MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TabFragmentsTest : ServerTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val host get() = controller.get()

    @Before
    fun host() {
        showAd = false
        settledTourist()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun destroy() {
        // The home tab's countdown timers stop with it.
        if (!host.isDestroyed) controller.destroy()
    }

    /** Another tourist, not logged in here. */
    private fun register(): UserBean = runBlocking { execute { api.doRegisterTourist(hashMapOf()) } }
        .let { (it as Result.Success).data }

    /**
     * Balance as the server reports it, so credits are checked apart from what a page draws.
     */
    private fun serverPoint() = runBlocking { execute { api.getEarnGoldInfo(hashMapOf()) } }
        .let { (it as Result.Success).data.point }

    /** The tab page of class [F], once the pager has made it. */
    private inline fun <reified F : Fragment> tab(): F {
        // Waits until the pager has created the fragment and its view; the class's simple name
        // labels the wait.
        waitFor(F::class.java.simpleName) { host.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return host.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    /** Clicks [view] past the click listener's repeat guard. */
    private fun click(view: View) {
        // Two seconds of looper time clears the click guard, and idling afterwards runs what the
        // click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val MainFragment.views: FragmentMainBinding get() = binding

    @Test
    fun homeChargeClaimCreditsOnceThenWaitsForMoreCharge() {
        val home = tab<MainFragment>()
        val before = serverPoint()
        // Resetting last to 0 with a count of 150 stages a claim of 150. The server credits 666
        // coins for the claim, regardless of the count.
        MainFragment.store().put("last", 0)
        MainFragment.stepCount = 150
        click(home.views.getGoldText)
        waitFor("claim credited") { serverPoint() == before + 666 }
        waitFor("claim recorded") { home.views.getGoldText.text.toString() == "点击领取150金币" }
        // After the claim, the store's last value holds the count just claimed.
        assertEquals(150, MainFragment.store().getInt("last"))
        // The next claim needs 100 more seconds of charge.
        MainFragment.stepCount = 249
        // At 249, only 99 above the last claim of 150, the click credits nothing; at 250 the
        // second claim goes through, so exactly two credits of 666 arrive.
        click(home.views.getGoldText)
        MainFragment.stepCount = 250
        click(home.views.getGoldText)
        waitFor("second claim recorded") { MainFragment.store().getInt("last") == 250 }
        assertEquals(before + 2 * 666, serverPoint())
    }

    @Test
    fun homeChargeCountingStopsWithTheScreen() {
        // Turning charging on starts dailySteps counting.
        tab<MainFragment>().onChargingChanged(true)
        val counted = MainFragment.dailySteps
        waitFor("charge counted") { MainFragment.dailySteps > counted }
        // The whole activity is torn down. After 50 ms for any in-flight tick, the count must not
        // move during the next 1.5 seconds, and the @After hook skips destroying it twice.
        controller.pause().stop().destroy()
        Thread.sleep(50)
        val left = MainFragment.dailySteps
        Thread.sleep(1500)
        assertEquals(left, MainFragment.dailySteps)
    }

    @Test
    fun bubbleClaimCreditsItsCoinsAndDoubleModeDoublesThem() {
        val home = tab<MainFragment>()
        val bubble = home.views.topGold3Text
        // The third top bubble shows its coin amount as plain digits; toInt throws on anything
        // else.
        val coins = bubble.text.toString().toInt()
        val before = serverPoint()
        click(bubble)
        waitFor("bubble credited") { serverPoint() == before + coins }

        click(home.views.doubleGoldAnimation)
        waitFor("double mode counting down") { home.views.startDoubleText.text.contains(":") }
        // Starting double mode sets startDoublePoint to 1 in the stored user and shows an mm:ss
        // countdown.
        assertEquals(1, UserInfoManager.getUserInfo(app).startDoublePoint)
        val doubled = serverPoint()
        click(bubble)
        // In double mode the same bubble credits twice its shown amount.
        waitFor("bubble doubled") { serverPoint() == doubled + 2 * coins }
    }

    @Test
    fun fourthBubbleOpensClockInOrScratchCard() {
        val home = tab<MainFragment>()
        click(home.views.topTurntableIcon)
        val started = shadowOf(host).nextStartedActivity.component!!.className
        // The fourth bubble may open either of two screens, so either class name is accepted.
        assertTrue(started, started.endsWith("ClockInActivity") || started.endsWith("GuaGuaActivity"))
        // Whatever opened, the presenter's random position data still has four entries.
        assertEquals("a refresh gives the same four bubbles", 4, home.presenter.getRandomPositionData().size)
    }

    @Test
    fun homeToolShortcutsOpenTheirScreens() {
        val home = tab<MainFragment>()
        // The home page hosts EncouragementFragment in its fl container, and its text is not
        // empty.
        assertTrue(home.childFragmentManager.findFragmentById(com.jallenia.base.R.id.fl) is EncouragementFragment)
        assertTrue(home.requireView().findViewById<TextView>(com.jallenia.tools.R.id.tv_encouragement).text.isNotEmpty())
        click(home.views.temperatureLayout)
        // The temperature shortcut starts an activity whose url extra is a fixed page address.
        assertEquals("https://waptianqi.2345.com/h5/rank/index.html?source=temperature",
            shadowOf(host).nextStartedActivity.getStringExtra("url"))
        click(home.views.chiLayout)
        assertEquals(TodayEatWhatActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        click(home.views.sleepClockFrame)
        assertEquals(SleepTimeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    @Test
    fun welfareSignStripDoublesTodayAndInviteTaskPays() {
        val unsigned = serverPoint()
        // Signs day 0 through the API before the tab loads, so the strip shows one consecutive day
        // and today's card as doublable.
        runBlocking { execute { api.startSign(hashMapOf("day" to "0")) } }
        // A second tourist, whose invite code the logged-in user enters later.
        val parent = register()
        host.selectEarnTab()
        val earn = tab<EarnFragment>()
        val views = DataBindingUtil.getBinding<FragmentEarnGoldBinding>(earn.requireView())!!
        waitFor("sign strip") { views.llSign.visibility == View.VISIBLE }
        assertEquals("已连续签到 1 天", views.tvTotalSignDay.text.toString())
        val today = views.signItem1.findViewById<TextView>(R.id.tv_seize_gold_des)
        assertEquals("可翻倍", today.text)
        // day 1 credited what its card shows
        assertEquals(views.signItem1.findViewById<TextView>(R.id.tv_seize_gold_num).text.toString(), "${serverPoint() - unsigned}")
        assertEquals("第2天", views.signItem2.findViewById<TextView>(R.id.tv_seize_gold_des).text)
        val signed = serverPoint()
        // Tapping today's card again doubles the sign reward and turns it to 已签到.
        click(views.signItem1)
        waitFor("double sign") { today.text == "已签到" }
        assertTrue(serverPoint() > signed)

        // The invite-code task: the code of the user who invited this one.
        waitFor("newbie tasks") { views.taskRecycler.childCount > 0 }
        val adapter = views.taskRecycler.adapter as com.jallenia.walke.ui.adapter.TaskNewAdapter
        // Takes the first task of type 4; if there is none, -1 leads to a null holder and the cast
        // below fails.
        val invite = adapter.data.indexOfFirst { it.type == 4 }
        val tasks = adapter.itemCount
        // Scrolling and idling makes sure that row has a view holder before it is fetched.
        views.taskRecycler.scrollToPosition(invite)
        shadowOf(Looper.getMainLooper()).idle()
        val inviteHolder = views.taskRecycler.findViewHolderForAdapterPosition(invite) as BaseViewHolder
        val inviteRow = inviteHolder.itemView
        // A row that showed a claimable task, bound again for a task to do, drops the video icon.
        showAd = true
        // Flips isComplete to 1 and back to 0 on the same holder, with showAd on only for these
        // binds, so later taps run without ads.
        adapter.data[invite].isComplete = 1
        adapter.onBindViewHolder(inviteHolder, invite)
        adapter.data[invite].isComplete = 0
        adapter.onBindViewHolder(inviteHolder, invite)
        showAd = false
        assertNull(inviteRow.findViewById<TextView>(R.id.tv_task_button).compoundDrawables[0])
        assertEquals("去填写", inviteRow.findViewById<TextView>(R.id.tv_task_button).text)
        click(inviteRow.findViewById(R.id.tv_task_button))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(com.jallenia.base.R.id.et_code).setText(parent.inviteCode)
        val beforeTask = serverPoint()
        click(dialog.findViewById(com.jallenia.base.R.id.tv_ok))
        waitFor("invite task paid") { serverPoint() > beforeTask }
        // A paid task leaves the list, so the item count drops by one.
        waitFor("task done") { views.taskRecycler.adapter!!.itemCount == tasks - 1 }
        assertTrue(!dialog.isShowing)

        // A streak past seven days shows its last day as today.
        val week = runBlocking { execute { api.getEarnGoldList(hashMapOf()) } }.let { (it as Result.Success).data }
        // Calls initEarnPageData directly with the fetched data, changing only continuityDays, so
        // no change on the server is needed.
        earn.initEarnPageData(week.apply { continuityDays = 8 })
        assertEquals("已签到", views.signItem7.findViewById<TextView>(R.id.tv_seize_gold_des).text)
    }

    /** Opens the tab titled [title]. */
    private fun openTab(title: String) {
        // Finds a tab by its title text; first throws if no title matches.
        val tabs = host.findViewById<android.view.ViewGroup>(R.id.ll_tab)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text == title }.performClick()
    }

    @Test
    fun raceTabEnrolmentShowsTheEntryAndLeavesTheAppOpen() {
        openTab("步数赛")
        val race = DataBindingUtil.getBinding<FragmentRaceMainBinding>(tab<RaceFragment>().requireView())!!
        // A non-empty raceAfterDay shows the race record has loaded.
        waitFor("race record") { race.raceAfterDay.text.isNotEmpty() }
        assertEquals(View.VISIBLE, race.freeEnrollLayout.visibility)
        click(race.freeEnrollLayout)
        // After enrolment the free-enrol layout hides, a toast states the reward condition, and
        // the activity must still be running.
        waitFor("entry shown") { race.freeEnrollLayout.visibility == View.GONE }
        assertEquals("报名成功，明日走满1000步可领奖励", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!host.isFinishing)
    }

    @Test
    fun myTabsDoubleStartShowsTheHomeCountdown() {
        openTab("我的账户")
        // Starting double from the account tab shows the countdown on the home page.
        click(tab<MyFragment>().requireView().findViewById(R.id.rl_double_gold))
        val home = tab<MainFragment>()
        waitFor("home countdown") { home.views.startDoubleText.text.contains(":") }
        val left = runBlocking { api.doubleInfo().data.leftSeconds }
        val (min, sec) = home.views.startDoubleText.text.split(":").map { it.toInt() }
        // The home countdown must agree with doubleInfo's leftSeconds to within 2 seconds; 29:58
        // is 1798 s, so it passes for 1799 or 1800.
        assertTrue("$min:$sec of $left s", left > 0 && kotlin.math.abs(min * 60 + sec - left) <= 2)
    }

    @Test
    fun myAccountShowsTheServerBalance() {
        // Signing through the API changes the balance before the tab opens, so the page must show
        // the server's current figure.
        runBlocking { execute { api.startSign(hashMapOf("day" to "0")) } }
        val point = serverPoint()
        openTab("我的账户")
        val my = tab<MyFragment>()
        val total = my.requireView().findViewById<TextView>(R.id.tv_before_total_income)
        // The balance is compared in #,### grouping, so 12345 shows as 12,345.
        waitFor("balance") { total.text == java.text.DecimalFormat("#,###").format(point) }
        // For a tourist, the not-logged-in block stays visible next to the balance.
        assertEquals(View.VISIBLE, my.requireView().findViewById<View>(R.id.ll_not_login).visibility)
    }
}
