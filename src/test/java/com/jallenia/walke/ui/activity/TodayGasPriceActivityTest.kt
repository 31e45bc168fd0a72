/*
 * Drives the app from MainActivity's tab strip to the gas-price screen and checks that its list
 * matches what the server returns. The test clicks the seventh tab and then the row whose first
 * child reads 今日油价. It takes the Intent that click started from Robolectric's shadow instead of
 * letting it launch, and builds TodayGasPriceActivity from that Intent. The list's adapter arrives
 * later, so the main looper is idled in a bounded poll before any assertion. The expected rows
 * come from a direct call to the same API.
 */
package com.jallenia.walke.ui.activity

import com.jallenia.walke.ServerTest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.csch.chargeprofit.R
import com.jallenia.walke.net.getApiFestival
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TodayGasPriceActivityTest : ServerTest() {
    @Test
    fun myTabsGasPriceRowListsEachCitysPricesFromTheServerUnderTheirColumns() {
        settledTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // getChildAt(6) picks the seventh child of the tab strip by position, not by label, so
        // reordering the tabs changes what this clicks.
        main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(6).performClick()
        val gasRow = main.findViewById<ViewGroup>(R.id.rl_gas_price)
        assertEquals("今日油价", (gasRow.getChildAt(0) as TextView).text)
        gasRow.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(TodayGasPriceActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(TodayGasPriceActivity::class.java, opened).setup().get()
        val list = activity.findViewById<RecyclerView>(com.jallenia.base.R.id.recycler_view)
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds: idling the main looper lets posted results land, and the
        // short sleep gives background work time. If the adapter never appears, the !! further
        // down fails the test.
        while (list.adapter == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("今日油价", activity.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text)

        // The expected list comes from calling the API directly with an empty parameter map, so
        // the checks hold for whatever the server returns on this run, as long as it has at least
        // two entries.
        val prices = runBlocking { getApiFestival().todayOilPrice(hashMapOf()) }.data.list
        assertEquals(prices.size, list.adapter!!.itemCount)
        // A RecyclerView creates no child views until it is measured and laid out; the exact 1080
        // by 1920 size makes room for at least the first two rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 1 matches prices[1] only because the list was laid out from position 0 without
        // scrolling.
        val row = list.getChildAt(1)
        fun cell(id: Int) = row.findViewById<TextView>(id).text.toString()
        assertEquals(prices[1].city, cell(R.id.tv_city))
        assertEquals(prices[1].`92h`, cell(R.id.tv_92))
        assertEquals(prices[1].`95h`, cell(R.id.tv_95))
        assertEquals(prices[1].`98h`, cell(R.id.tv_98))
        assertEquals(prices[1].`0h`, cell(R.id.tv_oil))
    }
}
