/*
 * Drives DialogHelper's consent, login-failure and reward dialogs on a LoadingActivity that is
 * built before each test. After each click the test runs the main looper so that dismissals and
 * posted work finish. Accepting consent is checked in both stores it writes, MMKV and shared
 * preferences. Declining goes through a confirm dialog and then a third dialog before the exit
 * callback runs. The reward dialog counts down on a real Timer, so awaitVisible sleeps real time
 * while idling the looper to let its view changes land.
 */
package com.jallenia.base.util

import com.jallenia.walke.ServerTest
import android.app.Dialog
import android.os.Looper
import android.view.View
import com.jallenia.base.R
import com.jallenia.base.base.LoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The consent, login-failure and reward dialogs on an ad screen, as their callers show them. */
@RunWith(RobolectricTestRunner::class)
class ConsentAndRewardDialogsTest : ServerTest() {
    private lateinit var activity: LoadingActivity

    @Before
    fun setUp() {
        // setup takes the activity through create, start and resume, so dialogs can attach to a
        // shown window.
        activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        // Runs what the click posted, such as dismissal and callbacks, before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the dialog's countdown (a real Timer) tick until [view] shows. */
    private fun awaitVisible(view: View) {
        // At most 100 rounds of 100 ms, about ten seconds; on timeout it returns quietly and
        // leaves the caller's assertion to fail.
        repeat(100) {
            if (view.visibility == View.VISIBLE) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun consentAcceptSavesAgreement() {
        var agreed = 0
        val dialog = DialogHelper.showNewAgreementDialog(activity, onOK = { agreed++ }) { }
        dialog.click(R.id.tv_ok)
        assertEquals(1, agreed)
        assertFalse(dialog.isShowing)
        // Reads the flag with false as the default, so a missing key would fail the assertion.
        assertEquals(true, MMKVUtil["is_accept_agreement", false])
        assertEquals("agree", CacheUtil.getSharedPreferences(activity, "policy:agree"))
    }

    @Test
    fun consentDeclineAsksAgainThenExits() {
        var exits = 0
        val first = DialogHelper.showNewAgreementDialog(activity, onOK = { }) { exits++ }
        first.click(R.id.tv_cancel)
        // getLatestDialog is the newest dialog shown, which here is the confirmation that
        // cancelling opened.
        val confirm = ShadowDialog.getLatestDialog()
        assertNotSame(first, confirm)
        confirm.click(R.id.tv_cancel)
        val again = ShadowDialog.getLatestDialog()
        // Cancelling the confirmation does not exit; it shows one more dialog.
        assertTrue(again.isShowing)
        assertEquals(0, exits)
        again.click(R.id.tv_cancel)
        // Only the third cancel calls the exit callback, and it does so once.
        assertEquals(1, exits)
        // The agreement flag stays false after a decline.
        assertEquals(false, MMKVUtil["is_accept_agreement", false])
    }

    @Test
    fun loginFailureRetryCallsBack() {
        var retries = 0
        val dialog = DialogHelper.showLoginFailDialog(activity) { retries++ }
        dialog.click(R.id.tv_ok)
        assertEquals(1, retries)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun commonDialogDoublesThroughAVideoAfterItsCountdown() {
        val seen = ArrayList<String>()
        // as BasePresenter.commonReceivePoint offers the double
        val dialog = DialogHelper.showCommonDialog(activity, needVideo = true, receivePoint = 10, point = 110, money = 0.01f, receiveDoublePoint = 10,
            callDouble = { d -> activity.startVideo { d.dismiss(); seen.add("doubled") } }, callBack = { seen.add("closed") })
        // The double button stays INVISIBLE until the countdown ends.
        val button = dialog.findViewById<View>(R.id.tv_button)
        assertEquals(View.INVISIBLE, button.visibility)
        awaitVisible(button)
        // Once the countdown ends the close icon shows as well.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_close).visibility)
        dialog.click(R.id.ll_btn)
        // Doubling runs only callDouble, whose video callback dismisses the dialog; the close
        // callback is not called.
        assertEquals(listOf("doubled"), seen)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun commonDialogShowsItsCloseIconAfterTheCountdown() {
        var closed = 0
        // Passed by position: no video, receivePoint 10, point 110, money 0.01.
        val dialog = DialogHelper.showCommonDialog(activity, false, 10, 110, 0.01f) { closed++ }
        val close = dialog.findViewById<View>(R.id.iv_close)
        // Unlike the double button, the close icon starts GONE.
        assertEquals(View.GONE, close.visibility)
        awaitVisible(close)
        assertEquals(View.VISIBLE, close.visibility)
        dialog.click(R.id.iv_close)
        // Clicking the icon calls the close callback once and dismisses the dialog.
        assertEquals(1, closed)
        assertFalse(dialog.isShowing)
    }
}
