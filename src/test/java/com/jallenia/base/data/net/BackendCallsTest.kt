package com.jallenia.base.data.net

import com.jallenia.walke.ServerTest
import android.os.Looper
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.AESUtil
import com.jallenia.walke.dialog.getUserWithdrawLog
import com.jallenia.walke.ui.splash.SplashViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BackendCallsTest : ServerTest() {
    /**
     * Blocks the test thread until execute has turned the response into Success, Failure or Error;
     * a call that throws ends in Error, as thrownCallReachesError checks.
     */
    private fun <T> call(block: suspend () -> BaseResponse<T>): Result<T> = runBlocking { execute(block) }

    /**
     * A call that did not succeed fails the test here with a ClassCastException instead of
     * yielding data.
     */
    private fun <T> Result<T>.data(): T = (this as Result.Success).data

    /** Registers a tourist and saves it as the app does after its own registration call. */
    private fun tourist(): UserBean = call { api.doRegisterTourist(hashMapOf()) }.data().also {
        // Both saves are needed: the token travels with later calls, and getUserInfo reads back
        // the saved bean.
        UserInfoManager.saveUserToken(app, it.token)
        UserInfoManager.saveUserBean(app, it)
    }

    @Test
    fun touristRegistrationOfTheSplashSavesTheTokenTheNextCallsCarry() {
        // Clears the token so that the splash login starts with none.
        UserInfoManager.saveUserToken(app, "")
        var registered = false
        SplashViewModel().login(onSuccess = { registered = true })
        // login answers asynchronously, so the loop drives the main looper until onSuccess has
        // run, giving up after ten seconds and leaving assertTrue to fail.
        val deadline = System.currentTimeMillis() + 10_000
        while (!registered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(registered)
        val token = UserInfoManager.getUserToken(app)
        assertEquals(32, token.length)
        assertEquals(token, UserInfoManager.getUserInfo(app).token)
        assertEquals(0, call { getApi().pointInfo(hashMapOf()) }.data().point)
        // The server must answer a token it does not know with a Failure carrying code 401, not
        // with an Error.
        UserInfoManager.saveUserToken(app, "unknown")
        assertEquals(401, (call { getApi().pointInfo(hashMapOf()) } as Result.Failure).errorCode)
    }

    @Test
    fun signInTwiceOnOneDayReachesFailure() {
        tourist()
        val first = call { getApi().doSign() }.data()
        // A new tourist starts at zero, so after the first sign-in the points received are the
        // whole balance.
        assertEquals(first.receivePoint, first.point)
        val second = call { getApi().doSign() }
        // The server's refusal text reads "already signed in today".
        assertEquals("今日已签到", (second as Result.Failure).errorMsg)
        // One successful sign-in makes one continuous day.
        assertEquals(1, call { getApi().getEarnGoldInfo(params = hashMapOf()) }.data().continuityDays)
    }

    @Test
    fun thrownCallReachesError() {
        // With the server stopped the request throws instead of getting an answer, so execute
        // reports Error rather than Failure.
        server.stop()
        assertTrue(call { api.doRegisterTourist(hashMapOf()) } is Result.Error)
    }

    @Test
    fun claimChangesTheBalanceTheNextCallReads() {
        tourist()
        val packet = call { getApi().receiveRedPacketPoint(hashMapOf()) }.data()
        // The claim is the tourist's first income, so the balance equals the packet's points.
        assertEquals(packet.point, call { getApi().pointInfo(hashMapOf()) }.data().point)
        // The secret returned by the claim is what authorises the double.
        val params = hashMapOf("doublePointSecret" to packet.doublePointSecret)
        val doubled = call { api.doubleRedPacket(params = params) }.data()
        // Doubling adds receivePoint once more, so a packet of 50 leaves a balance of 100.
        assertEquals(2 * packet.receivePoint, doubled.point)
        // Money is the points divided by 10000, so 100 points read as 0.01.
        assertEquals(doubled.point / 10000f, call { getApi().pointInfo(hashMapOf()) }.data().money)
        // The same secret cannot be used to double a second time.
        assertTrue(call { api.doubleRedPacket(params = params) } is Result.Failure)
    }

    @Test
    fun withdrawalLargerThanTheBalanceIsRefused() {
        tourist()
        val amount = call { getApi().getWithdrawList(hashMapOf()) }.data().withdrawMoneyList.first()
        val form = hashMapOf(
            "mobile" to "13800000000", "realName" to "张三", "idCardNo" to "110101199001011234",
            "withdrawMoney" to amount, "oaid" to "", "withdrawMethod" to "1"
        )
        // A fresh tourist has no balance, so the server refuses with "insufficient balance".
        assertEquals("余额不足", (call { getApi().withdrawSubmit(form) } as Result.Failure).errorMsg)
        // After a red packet the same form goes through.
        val balance = call { getApi().receiveRedPacketPoint(hashMapOf()) }.data().point
        val left = call { getApi().withdrawSubmit(form) }.data()
        // Each unit of money withdrawn costs 10000 points, so an amount of "0.3" would take 3000
        // points off the balance.
        assertEquals(balance - (amount.toFloat() * 10000).toInt(), left.point)
        // The withdrawal log holds only the one accepted request, not the refused one.
        val log = runBlocking { getUserWithdrawLog() }.data!!
        assertEquals(listOf(amount), log.map { it.withdrawMoney })
    }

    @Test
    fun stepDataIsDecryptedToTheStepsSent() {
        val user = tourist()
        // Step counts are sent as text encrypted with the salt the server gave this user at
        // registration.
        val steps = { n: Int -> hashMapOf("stepData" to AESUtil.encrypt(n.toString(), user.stepSalt)) }
        assertEquals(123, call { api.receiveDailyStepPoint(steps(1234)) }.data().receivePoint)
        // Claiming the same total again is refused.
        assertTrue(call { api.receiveDailyStepPoint(steps(1234)) } is Result.Failure)
        // The asserted figures are 123 points for 1234 steps and then 100 for 2234, so the second
        // claim is not priced on the full 2234.
        assertEquals(100, call { api.receiveDailyStepPoint(steps(2234)) }.data().receivePoint)
    }
}
