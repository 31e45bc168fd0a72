/*
 * Tests the sport task list in two ways. The first test drives MainActivity's second tab against
 * the server. A started sport counts down from 05:00. Moving the server clock and the main looper
 * on by 300 seconds turns it into a claim, which credits 100 coins and bumps the count. Moving the
 * server clock a day later resets the counts after pause and resume. The second test binds
 * adapters directly in a plain Activity and rebinds one view holder to different positions, to
 * check that a reused row drops the old task's countdown and reports clicks for the task it now
 * shows.
 */
package com.jallenia.walke.ui.adapter

import android.app.Activity
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.EarnGoldBean.SportsClockInList
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Clock
import java.time.Duration

/** The sport grid of the 福利 tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SportTaskAdapterTest : ServerTest() {
    @Test
    fun aSportStartedCountsDownThenItsClaimCreditsTheCoinsAndCountsIt() {
        settledTourist()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(1).performClick()
        val grid = main.findViewById<RecyclerView>(R.id.sport_task_recycler)
        // Reads a text from the first row, or null while the grid has no children yet, so wait
        // conditions can compare without throwing.
        fun jog(id: Int) = grid.getChildAt(0)?.findViewById<TextView>(id)?.text?.toString()
        // Five children means every sport row is on screen.
        waitFor("sports", Duration.ofMillis(100)) { grid.childCount == 5 }
        assertEquals("慢跑", jog(R.id.tv_motion_title))
        assertEquals("0/3", jog(R.id.tv_motion_process))
        assertEquals("做运动", jog(R.id.tv_motion_button))
        // The tab's own load (it writes the balance with 约) has come in.
        waitFor("tab loaded") { main.findViewById<TextView>(R.id.tv_money).text.startsWith("约") }

        grid.getChildAt(0).findViewById<TextView>(R.id.tv_motion_button).performClick()
        waitFor("countdown") { jog(R.id.tv_motion_button) == "05:00" }
        // Starting a second sport binds the rows again; the first still counts once a second.
        grid.getChildAt(1).findViewById<TextView>(R.id.tv_motion_button).performClick()
        waitFor("second countdown") { grid.getChildAt(1).findViewById<TextView>(R.id.tv_motion_button).text == "05:00" }
        // One second of looper time moves the first countdown from 05:00 to 04:59 even though the
        // rows were bound again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("04:59", jog(R.id.tv_motion_button))
        // The server clock and the looper both move on by the full 300-second slot, so the screen
        // and the server agree the slot has passed.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(300))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        assertEquals("领取", jog(R.id.tv_motion_button))

        // The claim follows a video.
        grid.getChildAt(0).findViewById<TextView>(R.id.tv_motion_button).performClick()
        // The balance reaching 100 shows the claim was credited, and the reward dialog must show
        // the same +100.
        waitFor("claimed") { point() == 100 }
        assertEquals("+100", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_point).text.toString())
        waitFor("counted") { jog(R.id.tv_motion_process) == "1/3" }
        assertEquals("做运动", jog(R.id.tv_motion_button))

        // On a new day the server starts the counts over; the tab shows them when it comes back.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1))
        // Pause then resume makes the tab load again, so it picks up the server's new day.
        controller.pause().resume()
        waitFor("new day") { jog(R.id.tv_motion_process) == "0/3" }
    }

    /** A row bound to another task stops the countdown it showed and reports the task it shows now. */
    @Test
    fun aRowBoundToAnotherTaskShowsAndReportsOnlyThatTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Builds a task of type 1 with total 3 and a 300-second slot; only status and completed
        // count change between cases.
        fun task(status: Int, done: Int) = SportsClockInList(type = 1, total = 3, completeNumber = done, status = status, timeSlot = 300)
        // Puts the adapter in a fresh RecyclerView set as the content view, idles so position 0 is
        // laid out, and returns that row's holder.
        fun <A : BaseQuickAdapter<SportsClockInList, BaseViewHolder>> firstRow(adapter: A): BaseViewHolder {
            val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
            activity.setContentView(list)
            shadowOf(Looper.getMainLooper()).idle()
            return list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        }
        val sports = SportsAdapter().apply { setList(listOf(task(1, 0))) }
        val sportsRow = firstRow(sports)
        // Binds position 0 again on the holder already showing it; one second later the row must
        // still read 04:59.
        sports.onBindViewHolder(sportsRow, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("04:59", sportsRow.getView<TextView>(R.id.tv_motion_button).text.toString())

        var tapped: SportsClockInList? = null
        // The callback records which task a button click reports.
        val tasks = SportTaskAdapter(mutableListOf(task(1, 0), task(0, 3), task(2, 0))) { tapped = it }
        val row = firstRow(tasks)
        // The holder first bound to position 0 is rebound to position 2 and then to position 1, so
        // any countdown from the earlier tasks must stop ticking on it.
        tasks.onBindViewHolder(row, 2)
        tasks.onBindViewHolder(row, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("已完成", row.getView<TextView>(R.id.tv_motion_button).text.toString())
        // The finished task shows 已完成 with no left drawable, even though the row showed other
        // tasks before.
        assertNull(row.getView<TextView>(R.id.tv_motion_button).compoundDrawables[0])
        row.getView<TextView>(R.id.tv_motion_button).performClick()
        // assertSame requires the very object at position 1, not a task from an earlier bind.
        assertSame(tasks.data[1], tapped)
    }
}
