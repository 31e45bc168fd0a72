/*
 * Checks that PersonalActivity's rows follow the saved user's bindings, and that logout replaces
 * the user with a new tourist and restarts MainActivity in a new task. The phone is bound through
 * the API and saved as the app saves it. A pause and resume makes the screen read that saved user
 * again.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonalActivityTest : ServerTest() {
    @Test
    fun theRowsFollowTheBindingsAndLogoutReturnsToMainAsANewTourist() {
        // The tourist's invite code is compared with the code row below.
        val tourist = loginTourist()
        val controller = Robolectric.buildActivity(PersonalActivity::class.java).setup()
        val personal = controller.get()
        fun text(id: Int) = personal.findViewById<TextView>(id).text.toString()
        assertEquals("充电用户", text(com.jallenia.ad.R.id.tv_name))
        assertEquals(tourist.inviteCode, text(R.id.tv_code))
        assertEquals("去绑定", text(R.id.tv_phone_status))
        assertEquals("去绑定", text(R.id.tv_wechat_status))
        personal.findViewById<View>(R.id.rl_phone).performClick()
        // started is inherited; here it gives the class name of the activity the phone row opened.
        assertEquals(PhoneLoginActivity::class.java.name, started(personal, "phone login"))

        // Back from binding a phone: that row is bound, and taps on it open nothing.
        val bound = runBlocking {
            api.sendMobileCode(hashMapOf("mobile" to "13800000002"))
            api.phoneLogin(hashMapOf("mobile" to "13800000002", "verifyCode" to server.sentCode("13800000002")!!)).data
        }
        // Saving both token and bean mirrors what the app does after a phone login.
        UserInfoManager.saveUserToken(app, bound.token)
        UserInfoManager.saveUserBean(app, bound)
        // The rows are refreshed on resume, so this makes them read the bound user.
        controller.pause().resume()
        assertEquals("已绑定", text(R.id.tv_phone_status))
        assertEquals("去绑定", text(R.id.tv_wechat_status))
        // Idles past the click guard so the next tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        personal.findViewById<View>(R.id.rl_phone).performClick()
        // A bound phone row opens nothing.
        assertNull(shadowOf(personal).peekNextStartedActivity())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        personal.findViewById<View>(R.id.tv_login_out).performClick()
        // The main intent can arrive after the click, so the test polls every 100 ms.
        waitFor("main", Duration.ofMillis(100)) { shadowOf(personal).peekNextStartedActivity() != null }
        val main = shadowOf(personal).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(main.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertTrue(personal.isFinishing)
        val now = UserInfoManager.getUserInfo(app)
        // After logout a different user with no bound phone is saved, and its token is the one
        // stored.
        assertNotEquals(bound.id, now.id)
        assertEquals(0, now.bindMobile)
        assertEquals(now.token, UserInfoManager.getUserToken(app))
    }
}
