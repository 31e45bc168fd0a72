/*
 * Drives the scratch-card, clock-in and step-race screens and the race sign end to end under
 * Robolectric, against the server object inherited from ServerTest. Several tests move that
 * server's clock. Every test first logs in as a tourist. Screens are opened through start, which
 * records their controllers so the @After method can tear them down. Because answers arrive off
 * the main thread, assertions poll with waitFor. Coins are checked through the inherited point()
 * and the "+N" text of the latest reward dialog.
 */
package com.jallenia.walke.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.base.LoadingActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.util.CacheUtil
import com.jallenia.walke.ServerTest
import com.jallenia.walke.view.weight.GuaView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Clock
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** The games as the home screen starts them (a plain intent each), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GamesTest : ServerTest() {
    /**
     * Controllers of every screen opened through start; finishScreens pauses, stops and destroys
     * each one, so no screen outlives its test.
     */
    private val started = ArrayList<ActivityController<*>>()

    @Before
    fun tourist() {
        loginTourist()
    }

    @After
    fun finishScreens() {
        started.forEach { it.pause().stop().destroy() }
    }

    /**
     * By default this passes a plain explicit intent for the class; setup() takes the activity
     * through create, start and resume before the controller is recorded.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { started.add(it) }

    /**
     * Calls the inherited three-argument waitFor with its Duration fixed at 50 ms.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = waitFor(what, Duration.ofMillis(50), cond)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Dispatches one synthetic touch straight to the view, bypassing the window; down time and
     * event time are both the current uptime.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // The event comes from MotionEvent's pool, so it is recycled once dispatched.
        MotionEvent.obtain(now, now, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
    }

    /** The coins the latest reward dialog shows ("+N"), null before one shows. */
    private fun reward() = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(R.id.tv_point) }.lastOrNull()?.text?.toString()

    /**
     * Freezes the server's clock at a wall time in the system zone: serverAt(23, 30) is 23:30
     * today, and serverAt(0, 30, days = 1) is 00:30 tomorrow, one hour later.
     */
    private fun serverAt(hour: Int, minute: Int = 0, days: Long = 0) {
        val zone = ZoneId.systemDefault()
        server.clock = Clock.fixed(LocalDate.now().plusDays(days).atTime(hour, minute).atZone(zone).toInstant(), zone)
    }

    @Test
    fun scratchingACardRevealsFishAndCreditsItsReward() {
        val activity = start(GuaGuaActivity::class.java).get()
        // Five cards left is the starting count this flow expects.
        waitFor("cards") { activity.text(R.id.tv_num) == "今日剩余刮刮卡数：5" }
        // The screen loads its info twice (initView and the first onResume), and each load clears
        // the board: the second lands before the card is scratched.
        Thread.sleep(500)
        // Runs what the second info load posted, so the board is reset before any scratching.
        shadowOf(Looper.getMainLooper()).idle()
        // While cards remain, the countdown area is hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rl_count_down).visibility)
        val card = activity.findViewById<GuaView>(R.id.guagua_view)
        // The wipes below step through the card's rows, so it must already be laid out.
        assertTrue(card.height > 0)

        // Wipe the cover row by row: the first touch starts the card, half the cover ends it.
        fun wipe(rows: IntProgression) = rows.forEach { y ->
            touch(card, MotionEvent.ACTION_DOWN, 0f, y.toFloat())
            // One horizontal stroke from x = 0 to the full width at row y.
            touch(card, MotionEvent.ACTION_MOVE, card.width.toFloat(), y.toFloat())
            touch(card, MotionEvent.ACTION_UP, card.width.toFloat(), y.toFloat())
        }
        val cards = listOf(R.id.rl_item_1, R.id.rl_item_2, R.id.rl_item_3, R.id.rl_item_4, R.id.rl_item_5, R.id.rl_item_6)
        fun fish() = cards.count { activity.findViewById<View>(it).isSelected }
        // Only the top fifth is wiped. For a height of 500 that is rows 0, 20, …, 100: enough to
        // start the card, but short of the half that ends it.
        wipe(0..card.height / 5 step 20)
        waitFor("fish") { fish() > 0 }
        // At least one of the six items is selected as a fish, but not all of them.
        assertTrue("fish shown: ${fish()}", fish() in 1..4)
        // With cards left no countdown runs: two seconds on, the card half scratched is as it was.
        repeat(200) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        // Two seconds of idling did not reset the board, so fish are still shown.
        assertTrue(fish() > 0)
        // Every row is wiped now, which clears more than half the cover and ends the card.
        wipe(0..card.height step 20)
        waitFor("reward") { reward() != null }
        // The dialog's amount must equal the coins that point() reports.
        assertEquals("+${point()}", reward())
        // The card is used up, and the count drops from 5 to 4.
        waitFor("card used") { activity.text(R.id.tv_num) == "今日剩余刮刮卡数：4" }
        assertEquals(View.INVISIBLE, card.visibility)
    }

    @Test
    fun aTouchOnTheCardBeforeItsInfoArrivesStartsNothing() {
        // The screen start and an early touch both run inside synchronized(server), which is how
        // the touch is ordered before the card info.
        val activity = synchronized(server) {
            start(GuaGuaActivity::class.java).get().also { touch(it.findViewById(R.id.guagua_view), MotionEvent.ACTION_DOWN, 1f, 1f) }
        }
        // The count still reads 5, so the early touch used no card.
        waitFor("cards") { activity.text(R.id.tv_num) == "今日剩余刮刮卡数：5" }
    }

    @Test
    fun withNoCardsLeftTheWaitEndsInAVideoThatGivesThreeMore() {
        // Each of the five direct starts must succeed; a Failure would throw ClassCastException at
        // the cast.
        repeat(5) { runBlocking { execute { api.startGuaGua(hashMapOf()) } } as Result.Success }
        // A sixth start is refused, so the daily limit is five.
        assertTrue(runBlocking { execute { api.startGuaGua(hashMapOf()) } } is Result.Failure)
        val controller = start(GuaGuaActivity::class.java)
        val activity = controller.get()
        waitFor("countdown") { activity.text(R.id.tv_count_down).endsWith("后可刮卡") }
        assertEquals("今日剩余刮刮卡数：0", activity.text(R.id.tv_num))

        // Moves the server's time 31 seconds past real time, beyond the wait.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(31))
        // Pausing and resuming reloads the info under the new time.
        controller.pause().resume()
        waitFor("video offer") { activity.text(R.id.tv_count_down) == "看视频得3张刮刮卡" }
        val offer = activity.findViewById<View>(R.id.rl_count_down)
        // The offer reacts to a touch-down; a performClick is not used here.
        touch(offer, MotionEvent.ACTION_DOWN, 1f, 1f)
        // Watching the video takes the count from 0 to 3.
        waitFor("cards given") { activity.text(R.id.tv_num) == "今日剩余刮刮卡数：3" }
        assertEquals("次数已经发放", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, offer.visibility)
    }

    @Test
    fun clockingInOnTimeCreditsTheRewardThenCountsDownToTheNightSlot() {
        // 07:00 falls inside the 06:00–09:00 morning window.
        serverAt(7)
        val activity = start(ClockInActivity::class.java).get()
        waitFor("clock-in card") { activity.findViewById<View>(R.id.content_view).visibility == View.VISIBLE }
        assertEquals("早起打卡", activity.text(R.id.tv_title))
        assertEquals("早起打卡 06:00-09:00", activity.text(R.id.tv_time_range))
        assertEquals("打卡+500金币", activity.text(R.id.tv_points))

        activity.findViewById<View>(R.id.rl_button).performClick()
        waitFor("reward") { point() == 500 }
        assertEquals("+500", reward())
        // This is a string comparison. It works because the prefix is shared and the time is
        // zero-padded HH:MM:SS, so "…12:59:58" sorts below "…13:00:00".
        waitFor("countdown") { activity.text(R.id.tv_points).let { it.startsWith("距离早睡打卡") && it <= "距离早睡打卡 13:00:00" } }
    }

    @Test
    fun afterTheWindowTheNightSlotIsMadeUpOnceAcrossMidnight() {
        // 23:30 falls inside the night window, so the screen offers the make-up card.
        serverAt(23, 30)
        val controller = start(ClockInActivity::class.java)
        val activity = controller.get()
        waitFor("make-up card") { activity.text(R.id.tv_title) == "早睡补卡" }
        assertEquals("早睡补卡 23:00-06:00", activity.text(R.id.tv_time_range))
        assertEquals("补卡+500金币", activity.text(R.id.tv_points))
        activity.findViewById<View>(R.id.rl_button).performClick()
        waitFor("reward") { point() == 500 }

        // After midnight the night slot is still the one made up: nothing to claim until 06:00.
        serverAt(0, 30, days = 1)
        // Resuming reloads the clock-in state at 00:30 the next day.
        controller.pause().resume()
        // From 00:30 to 06:00 is 5.5 hours, so the countdown cannot exceed 05:30:00 (a lexical
        // comparison, as above).
        waitFor("countdown") { activity.text(R.id.tv_points).let { it.startsWith("距离早起打卡") && it <= "距离早起打卡 05:30:00" } }
        activity.findViewById<View>(R.id.rl_button).performClick()
        // A direct claim is refused, so the button click above credited nothing.
        assertTrue(runBlocking { execute { api.receiveClockInPoint(hashMapOf()) } } is Result.Failure)
        // Across midnight the night slot was credited only once.
        assertEquals(500, point())
    }

    @Test
    fun aRaceEntryIsClaimedTwoDaysLaterWithYesterdaysStepsEncrypted() {
        // Opening the race enters tomorrow's 1000-step race and closes.
        val entered = start(RaceActivity::class.java).get()
        // The first visit enters the race and then finishes the screen by itself.
        waitFor("entry") { entered.isFinishing }
        assertEquals("报名成功，明日走满1000步可领奖励", ShadowToast.getTextOfLatestToast())

        // Two days on (that race was yesterday's, 1500 steps walked): the first visit enters the next race.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(2))
        // Backdating stepDate and then reading the count makes StepRequest see a day change. That
        // is how the 1500 steps stand as the earlier day's steps the claim is judged on.
        StepRequest.updateTodayStepNumber(app, 1500)
        CacheUtil.updateSharedPreferences(app, "stepDate", "2000-01-01")
        StepRequest.getTodayStepNumber(app)
        // The first visit two days on enters the next race and closes, so a second screen is
        // needed to reach the claim button.
        val next = start(RaceActivity::class.java).get()
        waitFor("next entry") { next.isFinishing }
        val activity = start(RaceActivity::class.java).get()
        val claim = activity.findViewById<View>(R.id.tv_get_reward)
        waitFor("claim button") { claim.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.iv_rule).performClick()
        val rules = shadowOf(activity).nextStartedActivity
        // The rule icon's intent is replayed into a real RaceRuleActivity to check its title.
        assertEquals("步数挑战赛规则", start(RaceRuleActivity::class.java, rules).get().text(R.id.tv_title))

        // Lets pending main-looper work run before the claim is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        claim.performClick()
        waitFor("claimed") { activity.isFinishing }
        assertEquals("挑战成功，获得200金币", ShadowToast.getTextOfLatestToast())
        val race = runBlocking { execute { getApi().getEntryRecord(hashMapOf("stepNumber" to 1000)) } } as Result.Success
        // After the claim, the record of the 1000-step entry reports yesterdayStatus 2.
        assertEquals(2, race.data.yesterdayStatus)
    }

    /**
     * Fetches the earn-gold info synchronously; any Failure throws at the cast.
     */
    private fun earnInfo() = (runBlocking { execute { api.getEarnGoldInfo(hashMapOf()) } } as Result.Success).data

    @Test
    fun theRaceSignIsNotConfirmedWithoutTheVideoTheServerAsksFor() {
        server.signNeedsVideo = true
        val activity = start(LoadingActivity::class.java).get()
        // No video has been loaded before, so none can play.
        activity.startVideo() // shows any video loaded before, so none is ready
        var signed = 0
        // signed counts the calls to the confirm callback.
        RaceActivityPresenter().startSign(activity) { signed++ }
        waitFor("answer") { ShadowToast.getTextOfLatestToast() != null }
        // Extra time for a callback that would arrive after the toast.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, signed)
        // The sign was never confirmed, so the streak stays at 0.
        assertEquals(0, earnInfo().continuityDays)
    }

    @Test
    fun aRaceSignConfirmTheServerRefusesLeavesTheDayUnsigned() {
        var signed = 0
        // No activity is passed, so no video can be shown for this sign.
        RaceActivityPresenter().startSign(null) { signed++ }
        // Another sign starts once this one has its id (the main looper held): this one's confirm is refused.
        repeat(100) { if (earnInfo().earnGoldId.isEmpty()) Thread.sleep(50) }
        // A second sign started while the first already has its id; the server then refuses the
        // first one's confirm.
        runBlocking { execute { api.startSign() } }
        waitFor("confirm answered") { signed > 0 || ShadowToast.getTextOfLatestToast() != null }
        assertEquals("签到已失效", ShadowToast.getTextOfLatestToast())
        assertEquals(0, signed)
        assertEquals("", CacheUtil.getSharedPreferences(app, "sign:lastDate"))
    }
}
