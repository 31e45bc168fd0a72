package com.jallenia.tools.fragment

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home screen's carve-up entry and the 瓜分金币 tab it leads to. */
@RunWith(RobolectricTestRunner::class)
class CarvePrizeFragmentTest : ServerTest() {
    @Test
    fun theHomeEntryPlaysAVideoThatRaisesTheShareThenWhileItWaitsOnlyOpensTheTab() {
        settledTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = main.findViewById<LinearLayout>(R.id.ll_tab)
        // A tab counts as selected when the title in that tab's child is selected.
        fun selected(tab: Int) = tabs.getChildAt(tab).findViewById<TextView>(com.jallenia.ad.R.id.tv_title).isSelected
        val entry = main.findViewById<View>(R.id.fl_carve_species)
        assertEquals(View.VISIBLE, entry.visibility)

        entry.performClick()
        // Each round moves the clock on by 100 ms, so delayed work in the video and tab switch can
        // run.
        waitFor("carve-up tab", Duration.ofMillis(100)) { selected(2) }
        val carve = main.supportFragmentManager.fragments.first { it is CarvePrizeFragment }.requireView()
        val odds = carve.findViewById<TextView>(com.jallenia.tools.R.id.tv_carve_odds)
        // The text reads that a 20% share of the carve-up has been gained and that it can be
        // raised again after five minutes.
        waitFor("share") { odds.text == "已获得20%瓜分资格，5分钟后可再提升" }
        assertEquals(20L, CarvePrizeFragment.info(app).currentOdds)

        // Within the wait the entry opens the tab again, with no video.
        tabs.getChildAt(0).performClick()
        assertTrue(selected(0))
        // The clock moves a second on before the entry is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        entry.performClick()
        waitFor("carve-up tab again", Duration.ofMillis(100)) { selected(2) }
        // The share stays at 20, which shows that no second video was counted.
        assertEquals(20L, CarvePrizeFragment.info(app).currentOdds)

        // A caller of the video hears the raised share.
        var heard = 0L
        main.requestCarveUpSeeVideo { heard = it.currentOdds }
        // The callback has already run when the call returns, and the share has risen from 20 to
        // 40.
        assertEquals(40L, heard)
    }
}
