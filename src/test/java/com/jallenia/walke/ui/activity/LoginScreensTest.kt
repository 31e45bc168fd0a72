/*
 * Exercises the login choice screen, phone login, the WeChat answer entry and feedback under
 * Robolectric, against the server inherited from ServerTest. Each test begins logged in as a
 * tourist. Taps go through tap, which idles the main looper past the click guard before clicking
 * and runs the posted work after. Phone and WeChat logins bind the tourist: the tests check that
 * the token is replaced and the matching bind flag is set.
 */
package com.jallenia.walke.ui.activity

import com.jallenia.walke.ServerTest
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.walke.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.WxLoginHelper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest : ServerTest() {
    @Before
    fun mapScreens() {
        // the app starts as a tourist
        loginTourist()
    }

    /** A tap after the click guard's interval. */
    private fun tap(view: View) {
        // 600 ms of looper time also advances Robolectric's clock, so the guard's interval has
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun chooseLoginAsksForTheAgreementBeforePhoneOrWechat() {
        val activity = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        assertEquals("欢迎使用ChargeProfit", activity.findViewById<TextView>(R.id.tv_title).text)
        tap(activity.findViewById(R.id.rl_wechat_login))
        val ask = ShadowDialog.getLatestDialog()
        // Without the agreement ticked, a dialog asks for it first and starts nothing.
        assertTrue(ask.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Cancel only dismisses the dialog; the agreement stays unticked.
        ask.findViewById<View>(com.jallenia.base.R.id.tv_cancel).performClick()
        tap(activity.findViewById(R.id.rl_phone_login))
        // OK ticks the agreement and goes on to phone login.
        ShadowDialog.getLatestDialog().findViewById<View>(com.jallenia.base.R.id.tv_ok).performClick()
        assertTrue(activity.findViewById<View>(R.id.iv_agreement).isSelected)
        assertEquals(PhoneLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // ticked, WeChat goes straight to the helper, which finds no WeChat here
        tap(activity.findViewById(R.id.rl_wechat_login))
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        // No WeChat request is left pending after the install check fails.
        assertFalse(WxLoginHelper.isRequesting)
    }

    @Test
    fun phoneLoginRefusesABadNumberAndAMissingCodeThenLogsInWithTheSentCode() {
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val phone = activity.findViewById<EditText>(R.id.et_phone)
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        val login = activity.findViewById<View>(R.id.rl_login)
        // Seven digits are refused before any code is requested.
        phone.setText("1234567")
        tap(getCode)
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        // The server recorded no code for the refused number.
        assertNull(server.sentCode("1234567"))
        phone.setText("13800138000")
        tap(login)
        // A valid number with no code requested yet is still refused.
        assertEquals("请先获取短信验证码", ShadowToast.getTextOfLatestToast())

        // Kept to check below that the login replaces the tourist token.
        val tourist = UserInfoManager.getUserToken(app)
        Thread.sleep(500) // the get-code button's own guard reads the wall clock
        // A second tap while the first code is on its way sends none and starts no second countdown.
        repeat(2) {
            // Two guards must be passed: the looper-clock guard by this advance, and the
            // wall-clock guard by the sleep below.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600))
            getCode.performClick()
            Thread.sleep(500)
        }
        waitFor("code sent") { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // 60S shows that exactly one countdown started, although the button was tapped twice.
        assertEquals("60S", getCode.text)
        // The code typed in is the one the server recorded for this number.
        activity.findViewById<EditText>(R.id.et_code).setText(server.sentCode("13800138000"))
        tap(login)
        waitFor("login") { activity.isFinishing }
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertNotEquals(tourist, UserInfoManager.getUserToken(app))
        // The login bound the phone to the account.
        assertEquals(1, UserInfoManager.getUserInfo(app).bindMobile)
    }

    /** WeChat's answer to the login request, sent to the app's entry as WeChat sends it. */
    private fun wechatAnswer(code: String): Intent {
        // Builds the SendAuth response with the given code and the state "choose", and sends it
        // through the SDK's own message channel to this package. Robolectric records the activity
        // that send starts, and that intent is returned.
        val bundle = Bundle()
        SendAuth.Resp().apply { this.code = code; state = "choose" }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=wx"
            this.bundle = bundle
        })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun wechatAnswerBindsAndSavesTheNewTokenOrToastsItsFailure() {
        val answer = wechatAnswer("auth-code-1")
        // The answer resolves through the manifest to an entry whose target activity is
        // WXEntryActivity.
        assertEquals(WXEntryActivity::class.java.name, app.packageManager.resolveActivity(answer, 0)!!.activityInfo.targetActivity)
        val tourist = UserInfoManager.getUserToken(app)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        // The bind replaces the tourist token, so the wait ends when the token changes.
        waitFor("bound") { UserInfoManager.getUserToken(app) != tourist }
        assertEquals(1, UserInfoManager.getUserInfo(app).bindWechat)

        // a session the server no longer knows: the bind is refused
        UserInfoManager.saveUserToken(app, "ended")
        Robolectric.buildActivity(WXEntryActivity::class.java, wechatAnswer("auth-code-2")).setup()
        waitFor("failure toast") { ShadowToast.getTextOfLatestToast() == "微信登录失败" }
        // On failure the saved token is left as it was.
        assertEquals("ended", UserInfoManager.getUserToken(app))
    }

    @Test
    fun feedbackRefusesEmptyTextAndThanksForText() {
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // Empty text is refused and the screen stays open.
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("还没有填写哦", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.et).setText("很好用")
        // The counter shows typed characters out of 200; the three characters typed give 3/200.
        assertEquals("3/200", activity.findViewById<TextView>(R.id.tv_count).text.toString())
        activity.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // A non-empty submission thanks the user and closes the screen.
        assertTrue(activity.isFinishing)
    }
}
