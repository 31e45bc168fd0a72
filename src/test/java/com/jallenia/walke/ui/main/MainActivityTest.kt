/*
 * Drives MainActivity under Robolectric in the state the splash leaves it for a new tourist, then
 * follows the first-run dialogs through to double mode against the test server. Consent and login
 * are stored before the activity's setup, because the checks on tabs and started services read
 * what setup did. Each dialog is then answered in turn. waitFor polls until the asynchronous
 * credit or mode change shows in point() or in the api.
 */
package com.jallenia.walke.ui.main

import android.widget.LinearLayout
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.net.api
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.walke.ServerTest
import com.jallenia.walke.service.StepService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ServerTest() {
    @Test
    fun aNewTouristsHomeTabRunsTheFirstRunChain() {
        // As the splash leaves it: consent given, a new tourist logged in.
        CacheUtil.updateSharedPreferences(app, "policy:agree", "agree")
        loginTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val tabs = main.findViewById<LinearLayout>(R.id.ll_tab)
        assertEquals(listOf("电量", "福利", "瓜分金币", "抽奖", "步数赛", "成语", "我的账户"),
            (0 until tabs.childCount).map { tabs.getChildAt(it).findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text })
        assertEquals(StepService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(1, shadowOf(app).boundServiceConnections.size)

        // New-user red packet, doubled by a video; the sign-in, doubled; the double-mode notice.
        click("red packet", R.id.tv_ok)
        click("double red packet", R.id.tv_ok)
        click("red packet got", R.id.tv_ok)
        waitFor("red packet credited") { point() >= 3000 }
        // The balance is read after the red packet is credited, so the sign-in check below sees
        // only the sign-in's own coins above this baseline.
        val beforeSign = point()
        click("sign double", R.id.tv_ok)
        click("sign reward", R.id.tv_button)
        waitFor("sign credited") { point() > beforeSign }
        assertEquals(TimeUtil.getLocalData(), CacheUtil.getSharedPreferences(app, "sign:lastDate"))
        click("double notice", R.id.tv_ok)
        // leftSeconds above zero means double mode is running on the server; the call blocks
        // inside the polled condition.
        waitFor("double mode") { runBlocking { api.doubleInfo().data.leftSeconds } > 0 }
        assertTrue(CacheUtil.getSharedPreferencesInt(app, "redPacket:close") == 1)
    }
}
