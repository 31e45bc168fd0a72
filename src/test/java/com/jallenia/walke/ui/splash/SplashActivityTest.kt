/*
 * Runs SplashActivity's cold start against the test server, covering the consent dialog and its
 * links, agreement leading to a tourist login and MainActivity, refusal leading to exit, and a
 * failed login offering a retry. Every test begins with no stored user, because UserInfoManager
 * keeps its state between tests in one process. The failure case points RetrofitManager's base-URL
 * property at a port with nothing listening, then puts the server's URL back before the retry.
 */
package com.jallenia.walke.ui.splash

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.RetrofitManager
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : ServerTest() {
    private val main = MainActivity::class.java.name

    /** UserInfoManager keeps the user of an earlier test: the app starts with none. */
    @Before
    fun noUser() {
        UserInfoManager.saveUserToken(app, "")
        UserInfoManager.saveUserBean(app, UserBean())
    }

    @Test
    fun coldStartAgreesLogsInATouristAndOpensMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The consent shows its text, whose terms and privacy links open their pages (a second apart: the splash drops a repeated start).
        waitFor("consent", Duration.ofMillis(100)) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val content = ShadowDialog.getLatestDialog().findViewById<TextView>(com.jallenia.base.R.id.tv_content)
        assertEquals(View.VISIBLE, content.visibility)
        val text = content.text as Spanned
        // The spans are sorted by their start in the text, so the first page opened is the terms
        // and the second the privacy page, matching the expected list. The looper advances a
        // second before each click because the splash drops a start that repeats too soon.
        val pages = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
            .map { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); it.onClick(content); shadowOf(splash).nextStartedActivity }
        assertEquals(listOf(WebViewActivity::class.java.name, WebViewActivity::class.java.name), pages.map { it.component!!.className })
        // Each page's url extra is the agreement URL for this package with AppInfo's channel
        // appended.
        assertEquals(listOf(ApplicationEnum.getServiceTermUrl(app.packageName), ApplicationEnum.getPrivacyAgreeUrl(app.packageName)).map { it + AppInfo.getChannel() },
            pages.map { it.getStringExtra("url") })
        click("consent", R.id.tv_ok)
        assertEquals(main, started(splash, "main"))
        assertTrue(splash.isFinishing)
        assertTrue(UserInfoManager.isLogin(app))
        assertEquals("agree", CacheUtil.getSharedPreferences(app, "policy:agree"))
    }

    @Test
    fun declinedConsentExits() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click("consent", R.id.tv_cancel)
        // Refusing takes three cancels: the consent, a confirmation, then the consent again. Only
        // after the third does the splash finish, still with no login.
        click("are you sure", R.id.tv_cancel)
        click("consent again", R.id.tv_cancel)
        assertTrue(splash.isFinishing)
        assertFalse(UserInfoManager.isLogin(app))
    }

    @Test
    fun failedTouristLoginAsksToRetryAndTheRetryGoesOn() {
        // Port 1 on the loopback address has nothing listening, so the tourist login fails and the
        // dialog's confirm button shows the retry text.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:1/")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        click("consent", R.id.tv_ok)
        waitFor("login fails", Duration.ofMillis(100)) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(R.id.tv_ok)?.text == app.getString(R.string.dialog_retry) }
        assertFalse(UserInfoManager.isLogin(app))
        // The server's address is restored before the retry, so the retried login succeeds and
        // MainActivity opens.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, server.baseUrl)
        click("retry", R.id.tv_ok)
        assertEquals(main, started(splash, "main"))
        assertTrue(UserInfoManager.isLogin(app))
    }
}
