/*
 * Tests the lucky wheel. The first two tests run inside MainActivity for a settled tourist. There,
 * the fourth tab or the home screen's phone-lottery icon brings up LuckFragment, whose centre cell
 * rl_item8 both starts a draw and shows how many draws are left. Each draw lights exactly one of
 * eight prize cells through its iv_luck image. The test checks that a coin prize was credited on
 * the server and that a fragment prize moved the progress toward 100. The last test calls the
 * presenter with nobody logged in and expects the refusal message with no dialog left showing.
 */
package com.jallenia.walke.ui.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.base.LoadingActivity
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The lucky wheel as MainActivity's 抽奖 tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LuckFragmentTest : ServerTest() {
    @Test
    fun eachFreeDrawCreditsTheCellItStopsOnThenAVideoGivesTheNext() {
        settledTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(3).performClick()
        val wheel = main.supportFragmentManager.fragments.first { it is LuckFragment }.requireView()
        fun text(id: Int) = wheel.findViewById<TextView>(id).text.toString()
        val step = Duration.ofMillis(100)
        // A fresh user starts with three free draws and no fragments.
        waitFor("turntable info", step) { text(R.id.tv_des_item8) == "剩余3次" }
        assertEquals("0/100", text(R.id.tv_progress))
        assertEquals("金币1000", wheel.findViewById<View>(R.id.rl_item0).findViewById<TextView>(R.id.tv_des_item0).text)

        var fragments = 0
        // left is the number of draws remaining after this one: 2, then 1, then 0, when the button
        // reads 获取次数 instead.
        for (left in 2 downTo 0) {
            val before = point()
            wheel.findViewById<View>(R.id.rl_item8).performClick()
            waitFor("draw", step) { text(R.id.tv_des_item8) == if (left > 0) "剩余${left}次" else "获取次数" }
            // The highlight image marks the cell the wheel stopped on, and exactly one cell may
            // show it.
            val cells = listOf(R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7)
                .map { wheel.findViewById<View>(it) }.filter { it.findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE }
            assertEquals(1, cells.size)
            val prize = cells[0].findViewById<TextView>(R.id.tv_des_item0).text.toString()
            val gained = point() - before
            // A coin cell reads 金币 plus the amount gained, so 金币1000 means the balance rose by
            // 1000. Any other cell credits no coins, and the number after 手机碎片X adds to the
            // fragment total.
            if (prize.startsWith("金币")) assertEquals(prize, "金币$gained")
            else { assertEquals(0, gained); fragments += prize.removePrefix("手机碎片X").toInt() }
            assertEquals("$fragments/100", text(R.id.tv_progress))
        }

        // No free draw left: the button plays a video that gives one.
        wheel.findViewById<View>(R.id.rl_item8).performClick()
        // Tapping with no draws left plays a video that grants one, so the button reads 剩余1次.
        waitFor("video", step) { text(R.id.tv_des_item8) == "剩余1次" }
        assertEquals("抽奖次数已发放", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homePhoneLotteryIconOpensTheWheelAndDrawsOnce() {
        settledTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is MainFragment }.requireView()
        home.findViewById<View>(R.id.iv_phone_lottery).performClick()
        val wheel = main.supportFragmentManager.fragments.first { it is LuckFragment }.requireView()
        // The icon both switches tabs and spends a draw, so three draws become two.
        waitFor("one draw", Duration.ofMillis(100)) { wheel.findViewById<TextView>(R.id.tv_des_item8).text == "剩余2次" }
        // The fourth tab's title is selected, which shows the tab strip followed the switch.
        assertEquals(true, main.findViewById<LinearLayout>(R.id.ll_tab).getChildAt(3).findViewById<View>(com.jallenia.ad.R.id.tv_title).isSelected)
    }

    @Test
    fun aRefusedTurntableInfoClosesTheLoadingDialogWithTheServersMessage() {
        // No one logged in: the server refuses the info.
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        // The callback is empty; the test watches only the toast and the dialogs.
        LuckFragmentPresenter().getTurntableData(activity) {}
        waitFor("answer", Duration.ofMillis(100)) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // Any loading dialog opened for the request must be closed after the refusal.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }
}
