/*
 * Drives three tool screens. Weight conversion recomputes all six units as the text changes, and
 * picking a radio button changes the unit of the input. The loan screen computes an equal
 * instalment on each button click, and it refuses blank input with a toast while keeping the last
 * result. The WiFi safety screen is opened from the intent its startActivity helper asks for and
 * closes through its back icon. Clicks pass a repeat guard, so the looper's clock is moved on
 * before a click that comes soon after another one.
 */
package com.jallenia.tools.activity

import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.jallenia.tools.R
import com.jallenia.tools.wifi.ui.activity.WiFiSafeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ToolsScreensTest {

    /** Lets the click listener's repeat guard pass the next click. */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun weightConversionShowsTheWeightInEveryUnit() {
        val activity = Robolectric.buildActivity(WeightConversionActivity::class.java).setup().get()
        val result = activity.findViewById<TextView>(R.id.tv_result)
        activity.findViewById<EditText>(R.id.et_weight).setText("1")
        // One kilogram gives 2 jin, 20 liang, 1000 grams, 2.2046 pounds and 35.274 ounces, with
        // trailing zeros dropped.
        assertEquals("公斤：1\n斤：2\n两：20\n克：1000\n磅：2.2046\n盎司：35.274", result.text.toString())

        // Picks the radio button whose text is the pound unit, which makes the typed 1 a pound.
        activity.findViewById<RadioGroup>(R.id.rg_unit).children.first { (it as RadioButton).text == "磅" }.performClick()
        // One pound is 0.4536 kg and 16 ounces.
        assertEquals("公斤：0.4536", result.text.lines()[0])
        assertEquals("盎司：16", result.text.lines()[5])
    }

    @Test
    fun loanCalculationGivesTheEqualInstalment() {
        val activity = Robolectric.buildActivity(LoanLibActivity::class.java).setup().get()
        fun calculate(amount: String, rate: String, years: String) {
            activity.findViewById<EditText>(R.id.et_amount).setText(amount)
            activity.findViewById<EditText>(R.id.et_rate).setText(rate)
            activity.findViewById<EditText>(R.id.et_years).setText(years)
            // Without moving the clock on, the repeat guard would refuse the second and third
            // calculations.
            later()
            activity.findViewById<TextView>(R.id.btn_calculate).performClick()
        }
        // The amount is in units of 10000, so this is 1,000,000 borrowed at 4.9% a year over 360
        // months.
        calculate("100", "4.9", "30")
        assertEquals("每月还款：5307.27元", activity.findViewById<TextView>(R.id.tv_monthly).text)
        // Here 5307.27 × 360 would be 1910617.20, so the total comes from the unrounded
        // instalment; the interest is this total minus 1,000,000.
        assertEquals("还款总额：1910616.19元", activity.findViewById<TextView>(R.id.tv_total).text)
        assertEquals("支付利息：910616.19元", activity.findViewById<TextView>(R.id.tv_interest).text)

        // With a zero rate the instalment is just 120000 / 12 = 10000.00, with no interest.
        calculate("12", "0", "1")
        assertEquals("每月还款：10000.00元", activity.findViewById<TextView>(R.id.tv_monthly).text)
        assertEquals("支付利息：0.00元", activity.findViewById<TextView>(R.id.tv_interest).text)

        calculate("12", "", "1")
        // A blank rate is refused with a toast asking for the loan amount, the annual rate and the
        // term.
        assertEquals("请填写贷款金额、年利率和年限", ShadowToast.getTextOfLatestToast())
        // The refused input leaves the previous result on screen.
        assertEquals("每月还款：10000.00元", activity.findViewById<TextView>(R.id.tv_monthly).text)
    }

    @Test
    fun wifiSafetyOpensWithItsTipsAndBackClosesIt() {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WiFiSafeActivity.startActivity(caller, true, 1)
        // The screen is built from the intent that the helper asked the caller to start, so it
        // sees the same extras.
        val intent = shadowOf(caller).nextStartedActivity
        val activity = Robolectric.buildActivity(WiFiSafeActivity::class.java, intent).setup().get()
        // the repeat guard keeps one last-click time for every screen, across tests too, and the
        // clock starts anew in each test: an hour on passes the other tests' clicks
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        // The description text mentions public WiFi.
        assertTrue(activity.findViewById<TextView>(R.id.tv_des).text.contains("公共WiFi"))
        activity.findViewById<View>(R.id.iv_back).performClick()
        // The back icon finishes the screen.
        assertTrue(activity.isFinishing)
    }
}
