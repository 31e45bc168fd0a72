/*
 * Drives the home tab's start-up task chain and MainFragmentPresenter's claims end to end against
 * ServerTest's backend. Each test logs in a fresh tourist and hosts a ChainFragment on a
 * LoadingActivity. It then clicks through dialogs as they appear and waits on the server's coin
 * total from point. ChainFragment records each step and presenter callback before letting the base
 * act, so the tests can check step order, credited coins, cached flags, and the toast shown when
 * the server refuses or cannot be reached.
 */
package com.jallenia.base.base

import com.jallenia.walke.ServerTest
import android.os.Looper
import android.view.View
import com.csch.chargeprofit.R
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.presenter.ClickStepAction
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import com.jallenia.startover_lib.taskchain.TaskType
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class TaskChainTest : ServerTest() {
    /** The home tab as MainFragment joins it: the chain fragment is its own view interface. */
    class ChainFragment : BaseTaskChainFragment<BaseViewModel<*>, IncludeSplashLayoutLoadingBinding>(), MainFragmentViewInterface {
        /**
         * Steps handed to this page, in order, across every chain a test runs.
         */
        val tasks = ArrayList<TaskType>()
        var completed = false
        /**
         * Stays -1 until doubleStart reports; storm likewise waits for stormIndex.
         */
        var doubleSeconds = -1
        var storm = -1
        var bubbles = 0
        override fun getLayoutId() = R.layout.include_splash_layout_loading
        override fun initView() {}
        override fun initDataObserver() {}
        override fun getMainFragmentViewInterface() = this
        /**
         * Records the step, then calls super, so the base still performs the step and reports it
         * done.
         */
        override fun task(type: TaskType) { tasks.add(type); super.task(type) }
        override fun taskComplete() { completed = true; super.taskComplete() }
        override fun randomPositionClick(index: Int, randomBoostBean: RandomDataBean) { bubbles++ }
        override fun doubleStart(seconds: Int) { doubleSeconds = seconds }
        override fun refreshTopGold() {}
        override fun stormIndex(index: Int) { storm = index }
        override fun noticeGoldClick() {}
        override fun renderEarnPage(earnGoldBean: EarnGoldBean?) {}
    }

    /** Waits for a new dialog to show, then clicks [id] on it. */
    private var last: android.app.Dialog? = null

    /**
     * Polls until the latest dialog is a new one holding id, remembers it, clicks, then idles the
     * main looper so any work the click posted has run.
     */
    private fun click(what: String, id: Int, @Suppress("UNUSED_PARAMETER") shown: Int) {
        waitFor("$what (${ShadowDialog.getShownDialogs().size} shown)") {
            // Identity, not equality, is checked against last, so a dialog already clicked never
            // counts again while it stays the latest.
            ShadowDialog.getLatestDialog().let { it != null && it !== last && it.findViewById<View>(id) != null }
        }
        last = ShadowDialog.getLatestDialog()
        last!!.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new tourist's home tab on the app's ad activity. */
    private fun home(): Pair<LoadingActivity, ChainFragment> {
        loginTourist()
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        val fragment = ChainFragment()
        // commitNow creates the fragment's view at once, before the test calls into it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun newTouristChainClaimsRedPacketAndDoublesSignsStartsDoubleModeAndCompletes() {
        val (_, fragment) = home()
        fragment.initTaskChain()
        // Only the red-packet step has been handed over so far; the chain waits on its dialog.
        assertEquals(listOf(TaskType.CUSTOM_1), fragment.tasks)
        // New-user red packet: watch the video, then double it by another video.
        click("red packet", R.id.tv_ok, 1)
        waitFor("double red packet offer") { ShadowDialog.getLatestDialog() !== last }
        val claimed = point()
        assertTrue("red packet: $claimed", claimed >= 3000)
        // redPacket:close at 1 marks the packet done; another test presets it to skip this step.
        assertEquals(1, CacheUtil.getSharedPreferencesInt(app, "redPacket:close"))
        click("double red packet", R.id.tv_ok, 2)
        click("red packet got", R.id.tv_ok, 3)
        val single = point()
        assertTrue("doubled: $single", single > claimed)
        // Interstitial passes; the sign-in shows its dialog with the credited coins.
        waitFor("sign") { fragment.tasks.size == 2 }
        assertEquals(listOf(TaskType.CUSTOM_1, TaskType.CUSTOM_2), fragment.tasks)
        waitFor("sign credited") { point() > single }
        val signed = point()
        click("sign double", R.id.tv_ok, 4)
        waitFor("double sign credited") { point() > signed }
        click("sign reward", R.id.tv_button, 5)
        // Double notice after the red packet: its video starts double mode; then the privacy step.
        click("double notice", R.id.tv_ok, 6)
        waitFor("privacy") { fragment.tasks.size == 4 }
        assertTrue(fragment.doubleSeconds > 0)
        assertEquals(listOf(TaskType.CUSTOM_1, TaskType.CUSTOM_2, TaskType.CUSTOM_3, TaskType.PRIVACY), fragment.tasks)
        click("privacy", R.id.tv_ok, 7)
        waitFor("chain completes") { fragment.completed }
        // storm reaching 0 shows the home data were loaded after the chain finished.
        waitFor("home data") { fragment.storm == 0 }

        // The same day again: the sign step finds today signed and credits nothing.
        val done = point()
        fragment.completed = false
        fragment.initTaskChain()
        waitFor("second chain completes") { fragment.completed }
        // Five steps in all means the second run handed over just one step, CUSTOM_2; the others
        // were skipped.
        assertEquals(TaskType.CUSTOM_2, fragment.tasks.last())
        assertEquals(5, fragment.tasks.size)
        assertEquals(done, point())
    }

    @Test
    fun aRedPacketClaimTheServerRefusesShowsItsWordAndTheChainGoesOn() {
        val (_, fragment) = home()
        // The chain's own claim then meets a server refusal, whose message must reach the toast.
        runBlocking { execute { api.receiveRedPacketPoint() } }   // claimed before, on another install
        fragment.initTaskChain()
        click("red packet", R.id.tv_ok, 1)
        waitFor("sign") { fragment.tasks.size == 2 }
        assertEquals("新人红包已领取", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRedPacketDoubleTheServerRefusesShowsItsWordAndTheChainGoesOn() {
        val (_, fragment) = home()
        fragment.initTaskChain()
        click("red packet", R.id.tv_ok, 1)
        // Waits until the claim has filled mDoubleSecret, the value the double request sends.
        waitFor("double red packet offer") { fragment.mDoubleSecret != "" }
        // Spending the secret here first turns the dialog's double into a refusal.
        runBlocking { execute { api.doubleRedPacket(hashMapOf("doublePointSecret" to fragment.mDoubleSecret)) } }
        click("double red packet", R.id.tv_ok, 2)
        waitFor("sign") { fragment.tasks.size == 2 }
        assertEquals("奖励已领取或已失效", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRedPacketClaimOrDoubleThatCannotReachTheServerShowsTheNetworkWordAndTheChainGoesOn() {
        // Covers both calls: the claim itself, and the double after a successful claim.
        for (doubling in listOf(false, true)) {
            val (_, fragment) = home()
            fragment.initTaskChain()
            if (doubling) {
                click("red packet", R.id.tv_ok, 1)
                waitFor("double red packet offer") { fragment.mDoubleSecret != "" }
            }
            // Stopping the server makes the click's request fail to reach it; startServer restores
            // it for the next round and for later tests.
            server.stop()
            click(if (doubling) "double red packet" else "red packet", R.id.tv_ok, 2)
            waitFor("sign") { fragment.tasks.size == 2 }
            assertEquals("当前网络不稳定，请重新操作", ShadowToast.getTextOfLatestToast())
            startServer()
        }
    }

    @Test
    fun aSignTheServerRefusesWithNoStreakCachedHereStillCompletesTheChain() {
        val (_, fragment) = home()
        runBlocking { execute { api.doSign() } }   // signed today on another install
        // Presetting policy agreement and the red-packet close means the chain hands over only
        // CUSTOM_2 and CUSTOM_3, with neither CUSTOM_1 nor PRIVACY.
        CacheUtil.updateSharedPreferences(app, "policy:agree", "agree")
        CacheUtil.updateSharedPreferencesInt(app, "redPacket:close", 1)
        fragment.initTaskChain()
        waitFor("chain completes") { fragment.completed }
        assertEquals(listOf(TaskType.CUSTOM_2, TaskType.CUSTOM_3), fragment.tasks)
    }

    @Test
    fun randomPointsAreClaimedAtOnceUntilTheClickCountSendsTheClaimThroughAnAd() {
        val (activity, fragment) = home()
        val presenter = MainFragmentPresenter(fragment)
        val bubble = RandomDataBean().apply { randomType = RandomTypeEnum.point.code; point = 20 }
        // This makes one click past directRandomCount. Each claim credits 20 coins, while the
        // stored count stops at directRandomCount. If that were 3, the counts would read 1, 2, 3,
        // 3.
        repeat(Constants.directRandomCount + 1) { n ->
            val before = point()
            presenter.clickRandom(activity, 0, bubble)
            waitFor("claim ${n + 1}") { point() == before + 20 }
            // the claim after directRandomCount ones waits for the interstitial and counts no further
            assertEquals(minOf(n + 1, Constants.directRandomCount), CacheUtil.getSharedPreferencesInt(app, "random:clickCount"))
        }
        // Every claim, including the one routed through the ad, reaches randomPositionClick.
        assertEquals(Constants.directRandomCount + 1, fragment.bubbles)
    }

    @Test
    fun barrierClaimAfterItsVideoAdvancesTheStormIndex() {
        val (activity, fragment) = home()
        MainFragmentPresenter(fragment).clickBarrier(activity)
        // stormIndex(1) arrives once the claim after the video has gone through.
        waitFor("storm index") { fragment.storm == 1 }
        // the first level card's coins
        assertEquals(600, point())
    }

    @Test
    fun stepsAreExchangedAtOnceBelowTheConfirmLimitAndOnlyUpToTheDailyLimit() {
        val (activity, fragment) = home()
        val presenter = MainFragmentPresenter(fragment)
        // The action is built and invoked at once; 500 steps is below the confirm limit, so the
        // coins are credited with no dialog.
        ClickStepAction(500, activity, presenter, 500) {}()
        waitFor("direct exchange") { point() == 500 / BackendServer.STEPS_PER_COIN }
        // from directStepNumber steps on, a dialog asks first and a video pays
        last = ShadowDialog.getLatestDialog()
        ClickStepAction(Constants.directStepNumber, activity, presenter, Constants.dailyStepNumberLimit + 5000) {}()
        click("exchange confirm", R.id.tv_ok, 0)
        // The total, including the earlier 500 steps' coins, stops at the daily limit's worth even
        // though more steps were offered.
        waitFor("limited exchange") { point() == Constants.dailyStepNumberLimit / BackendServer.STEPS_PER_COIN }
        ClickStepAction(100, activity, presenter, Constants.dailyStepNumberLimit + 6000) {}()
        // With the daily limit reached, a further exchange is refused with this toast and credits
        // nothing.
        waitFor("refused") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "没有可领取的步数金币" }
        assertEquals(Constants.dailyStepNumberLimit / BackendServer.STEPS_PER_COIN, point())
    }
}
