/*
 * Exercises WithDrawActivity from end to end: the coin balance, the amount chips, the online-time
 * countdown, the notice dialog, the certification form and the server's verdict on a withdrawal.
 * Each test first creates a user through the API and stores its token and bean with
 * UserInfoManager, so the screen's requests run as that user. Small helpers hide lookup details:
 * chip(n) maps 1..6 to the six item ids, form() finds the fragment tagged certification, and tap()
 * advances the main looper around a click so a click-throttling guard lets it through and its
 * posted work runs. Balances are read back from the server to check what a withdrawal took.
 */
package com.jallenia.walke.ui.activity

import com.jallenia.walke.ServerTest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.walke.dialog.applyWithdraw2
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.WithdrawState

@RunWith(RobolectricTestRunner::class)
class WithDrawActivityTest : ServerTest() {
    /**
     * Runs a suspending API call on the test thread and returns its data field. No status is
     * checked, so a refused call shows up only as whatever data holds.
     */
    private fun <T> call(block: suspend () -> BaseResponse<T>): T = runBlocking { block() }.data

    /** A new tourist holding the red packet's coins (3000-5000), with WeChat bound if asked. */
    private fun user(wechat: Boolean): String {
        var user = call { api.doRegisterTourist(hashMapOf()) }
        UserInfoManager.saveUserToken(app, user.token)
        // The bind sends the tourist's own token as the code, and the user it returns replaces the
        // registered one.
        if (wechat) user = call { api.doBindWechat(hashMapOf("code" to user.token)) }
        // Saving again after the optional bind keeps the stored token and bean in step with
        // whichever user came back last.
        UserInfoManager.saveUserToken(app, user.token)
        UserInfoManager.saveUserBean(app, user)
        // Receiving the red packet gives the user the coins the tests spend; its response is
        // dropped.
        call { api.receiveRedPacketPoint(hashMapOf()) }
        return user.token
    }

    private fun points() = call { api.pointInfo(hashMapOf()) }.point

    /**
     * Fixes the polling step at 100 ms, so callers pass only a label and a condition.
     */
    private fun waitFor(what: String, cond: () -> Boolean) = waitFor(what, Duration.ofMillis(100), cond)

    private fun open(): WithDrawActivity {
        val activity = Robolectric.buildActivity(WithDrawActivity::class.java).setup().get()
        // The first chip becomes visible once the amounts have loaded, so callers can use the
        // chips as soon as open() returns.
        waitFor("the amounts") { activity.chip(1).visibility == View.VISIBLE }
        return activity
    }

    private fun WithDrawActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * n is 1-based, so chip(1) is R.id.item1; an n outside 1..6 throws
     * ArrayIndexOutOfBoundsException.
     */
    private fun WithDrawActivity.chip(n: Int): View =
        findViewById(arrayOf(R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5, R.id.item6)[n - 1])

    private fun WithDrawActivity.chips() =
        (1..6).map { chip(it) }.filter { it.visibility == View.VISIBLE }.map { it.findViewById<TextView>(R.id.tv_money).text.toString() }

    /**
     * Returns null until a fragment tagged certification has been added with a view.
     */
    private fun WithDrawActivity.form(): View? =
        supportFragmentManager.findFragmentByTag("certification")?.view

    /** A click past clickDelay's guard. */
    private fun View.tap() {
        // Advancing the looper 600 ms moves Robolectric's clock past the guard, and idling
        // afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WithDrawActivity.tapWithdraw() = findViewById<View>(R.id.tv_countdown_button).tap()

    /**
     * Fills the three certification fields and taps submit. Mobile and card have defaults, so most
     * calls set only the name.
     */
    private fun View.submit(name: String, mobile: String = "13800000000", card: String = "110101199001011234") {
        findViewById<EditText>(R.id.edit_certification_name).setText(name)
        findViewById<EditText>(R.id.edit_certification_mobile).setText(mobile)
        findViewById<EditText>(R.id.edit_certification_card).setText(card)
        findViewById<View>(R.id.but_submit_certification).tap()
    }

    @Test
    fun newUserWaitsOutTheCountdownThenWithdrawsWithinTheBalanceAfterTheNoticeAndVideo() {
        user(wechat = true)
        val controller = Robolectric.buildActivity(WithDrawActivity::class.java).setup()
        val activity = controller.get()
        waitFor("the amounts") { activity.chip(1).visibility == View.VISIBLE }
        val points = points()
        // The balance shows as coins divided by 10000 in yuan; for example, 3000 coins gives 0.3元
        // through float division.
        waitFor("the balance") { activity.text(R.id.tv_withdraw_money) == "${points / 10000f}元" }
        assertEquals(points.toString(), activity.text(R.id.tv_withdraw_gold))
        assertEquals(listOf("￥0.3", "￥1", "￥5", "￥10", "￥20", "￥50"), activity.chips())
        // The 0.3 yuan chip needs 3,000 coins and the 1 yuan chip needs 10,000, which fits the
        // 10000-coins-per-yuan rate above.
        assertEquals("3,000", activity.text(R.id.tv_need_gold))
        activity.chip(2).tap()
        assertEquals("10,000", activity.text(R.id.tv_need_gold))
        activity.chip(1).tap()

        // Matches a countdown such as 04:59后可提现, where the minutes are 04 or 05.
        val countdown = Regex("0[45]:\\d\\d后可提现")
        waitFor("the countdown") { activity.text(R.id.tv_countdown_button).matches(countdown) }
        assertFalse(activity.findViewById<View>(R.id.tv_countdown_button).isEnabled)
        // The key is written while the activity is paused and the button is checked after resume.
        // The test therefore expects the screen to read the stored online time on resume and treat
        // LIMIT as a finished wait.
        controller.pause()
        shadowOf(Looper.getMainLooper()).idle()
        MMKVUtil.save("withdraw:onlineMillis", WithdrawState.LIMIT)
        controller.resume()
        assertEquals("立即提现", activity.text(R.id.tv_countdown_button))

        activity.tapWithdraw()
        // The first tap on withdraw shows a notice dialog; its OK button leads on to the
        // certification form.
        val notice = ShadowDialog.getLatestDialog()
        notice.findViewById<View>(R.id.tv_ok).tap()
        waitFor("the certification form") { activity.form() != null }
        activity.form()!!.submit("张三")
        waitFor("the submission") { ShadowToast.getTextOfLatestToast() == "提交成功，正在认证身份信息..." }
        // Submitting with the first chip selected takes exactly 3000 coins on the server.
        assertEquals(points - 3000, points())
        waitFor("the new balance") { activity.text(R.id.tv_withdraw_money) == "${(points - 3000) / 10000f}元" }
        // After the withdrawal the ￥0.3 chip is no longer shown, which leaves five amounts.
        assertEquals(listOf("￥1", "￥5", "￥10", "￥20", "￥50"), activity.chips())
    }

    @Test
    fun withdrawalIsRefusedWithoutWechatOrNameOrAboveTheBalance() {
        // With ads off and LIMIT stored before the screen opens, the withdraw button can be tapped
        // without waiting out the countdown.
        showAd = false
        MMKVUtil.save("withdraw:onlineMillis", WithdrawState.LIMIT)
        user(wechat = false)
        val activity = open()
        activity.tapWithdraw()
        assertEquals("提现需要绑定微信哦", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text)
        assertNull(activity.form())

        // Changes only the locally stored user bean, so the next tap gets past the screen's WeChat
        // check.
        UserInfoManager.saveUserBean(app, UserInfoManager.getUserInfo(app).apply { bindWechat = 1 })
        activity.tapWithdraw()
        val form = activity.form()!!
        val points = points()
        form.submit("")
        // An empty name is refused with a toast instead of being submitted.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())

        activity.chip(2).tap()   // 1 yuan: 10000 coins, above the red packet's
        form.submit("张三")
        val error = form.findViewById<TextView>(R.id.tv_certification_error)
        // The server's refusal arrives later and appears in the form's error view, not in a toast.
        waitFor("the refusal") { error.visibility == View.VISIBLE }
        assertEquals("余额不足", error.text)
        // A request above the balance deducts nothing.
        assertEquals(points, points())
        // turned with the form up, the screen is made again and restores the form without a crash
        activity.recreate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun latestWithdrawalLogDecidesWhatTheScreenShows() {
        val token = user(wechat = true)
        // Places a 0.3 yuan withdrawal before the screen opens, so the latest log is one still in
        // review.
        runBlocking { applyWithdraw2(0.3f, 1, "张三", "13800000000", "110101199001011234") }
        open()
        waitFor("the in-review notice") { ShadowToast.getTextOfLatestToast() == "你的提现0.3元正在受理中..." }

        // A rejection with a reason makes the next open show the form again, titled 认证失败, with the
        // reason and the previous name filled in.
        server.review(token, pay = false, reason = "姓名与身份证号不符")
        val activity = open()
        waitFor("the form to correct") { activity.form() != null }
        val form = activity.form()!!
        assertEquals("认证失败", form.findViewById<TextView>(R.id.tv_certification_title).text)
        assertEquals("姓名与身份证号不符", form.findViewById<TextView>(R.id.tv_certification_error).text)
        assertEquals("张三", form.findViewById<EditText>(R.id.edit_certification_name).text.toString())
        form.submit("李四")
        waitFor("the resubmission") { ShadowToast.getTextOfLatestToast() == "提交成功，正在认证身份信息..." }
        // Clears recorded toasts so the next wait only sees a toast shown after this point.
        ShadowToast.reset()
        open()
        waitFor("the in-review notice again") { ShadowToast.getTextOfLatestToast() == "你的提现0.3元正在受理中..." }

        server.review(token, pay = true)
        open()
        waitFor("the payout notice") { ShadowToast.getTextOfLatestToast() == "提现成功，已打款至微信账户" }
        ShadowToast.reset()
        open()
        // Ten rounds of 100 ms looper time with short sleeps give the screen time to react; once
        // the payout notice has been shown, opening again must show no toast.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
