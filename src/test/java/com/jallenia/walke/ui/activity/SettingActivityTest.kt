/*
 * Checks that logout and account cancellation in SettingActivity both return to MainActivity with
 * a new tourist saved in place of the bound user. Each test first binds a phone through the API,
 * so the screen offers both actions.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : ServerTest() {
    /** Settings of a tourist who bound a phone (so that it offers logout and cancellation). */
    private fun settingsOfABoundUser(): Pair<SettingActivity, UserBean> = runBlocking {
        // The user starts as a tourist and is then bound through phoneLogin with the code the
        // server recorded.
        loginTourist()
        api.sendMobileCode(hashMapOf("mobile" to "13800000001"))
        val bound = api.phoneLogin(hashMapOf("mobile" to "13800000001", "verifyCode" to server.sentCode("13800000001")!!)).data
        UserInfoManager.saveUserToken(app, bound.token)
        UserInfoManager.saveUserBean(app, bound)
        // The settings screen opens after the bound user is saved, so it reads that user.
        Robolectric.buildActivity(SettingActivity::class.java).setup().get() to bound
    }

    private fun assertBackOnMainAsANewTourist(settings: SettingActivity, old: UserBean) {
        // started is inherited and gives the class name of the activity started from settings.
        assertEquals(MainActivity::class.java.name, started(settings, "main"))
        val now = UserInfoManager.getUserInfo(app)
        assertNotEquals(old.id, now.id)
        // The new user's valid field reads 0, and its token matches the stored token.
        assertEquals(0, now.valid)
        assertEquals(now.token, UserInfoManager.getUserToken(app))
    }

    @Test
    fun logoutGoesBackToMainAsANewTourist() {
        val (settings, old) = settingsOfABoundUser()
        // the manifest's version, and the channel
        assertEquals("V1.0.0 ${AppInfo.channel}", settings.findViewById<TextView>(R.id.tv_channel).text.toString())
        // Logout acts at once, without asking.
        settings.findViewById<View>(R.id.tv_login_out).performClick()
        assertBackOnMainAsANewTourist(settings, old)
    }

    @Test
    fun cancellingTheAccountAsksFirstThenGoesBackToMainAsANewTourist() {
        val (settings, old) = settingsOfABoundUser()
        settings.findViewById<View>(R.id.tv_zhuxiao).performClick()
        // click is inherited; tapping tv_cancel in the shown dialog carries the cancellation on to
        // main.
        click("are you sure", R.id.tv_cancel)
        assertBackOnMainAsANewTourist(settings, old)
        // The success toast comes after the return to main.
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast())
    }
}
