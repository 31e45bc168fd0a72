package com.jallenia.walke.ui.adapter

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csch.chargeprofit.R
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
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
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(1).performClick()
        val grid = main.findViewById<RecyclerView>(R.id.sport_task_recycler)
        fun jog(id: Int) = grid.getChildAt(0)?.findViewById<TextView>(id)?.text?.toString()
        waitFor("sports", Duration.ofMillis(100)) { grid.childCount == 5 }
        assertEquals("慢跑", jog(R.id.tv_motion_title))
        assertEquals("0/3", jog(R.id.tv_motion_process))
        assertEquals("做运动", jog(R.id.tv_motion_button))

        grid.getChildAt(0).findViewById<TextView>(R.id.tv_motion_button).performClick()
        waitFor("countdown") { jog(R.id.tv_motion_button) == "05:00" }
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofSeconds(300))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        assertEquals("领取", jog(R.id.tv_motion_button))

        // The claim follows a video.
        grid.getChildAt(0).findViewById<TextView>(R.id.tv_motion_button).performClick()
        waitFor("claimed") { point() == 100 }
        assertEquals("+100", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_point).text.toString())
        waitFor("counted") { jog(R.id.tv_motion_process) == "1/3" }
        assertEquals("做运动", jog(R.id.tv_motion_button))
    }
}
