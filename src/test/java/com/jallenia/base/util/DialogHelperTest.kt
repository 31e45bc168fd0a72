/*
 * Checks two DialogHelper dialogs on a plain Activity, with no backend involved. On the sign
 * dialog the double button hands the still open dialog to its listener, while the close icon calls
 * cancel and dismisses it. The invite-code dialog shows a toast and passes nothing while the code
 * is empty, then passes the code with its outer spaces trimmed.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.jallenia.base.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.ToastUtils2

@RunWith(RobolectricTestRunner::class)
class DialogHelperTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun signDialogDoublesThroughItsListenerOrClosesThroughCancel() {
        val doubled = ArrayList<Dialog>()
        var cancelled = 0
        val dialog = DialogHelper.showSignDialog(activity, 3, 50, { doubled.add(it) }, { cancelled++ })
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // the double button hands the still open dialog on (the caller runs the video)
        assertEquals(listOf(dialog), doubled)
        assertTrue(dialog.isShowing)
        // Closing is the only path that dismisses the dialog, and it runs cancel exactly once.
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertEquals(1, cancelled)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun inviteCodeDialogRefusesAnEmptyCode() {
        // Initialises ToastUtils2 on the application so that the refusal toast can be read back
        // through ShadowToast.
        ToastUtils2.init(activity.application)
        val codes = ArrayList<String>()
        val dialog = DialogHelper.showInviteCodeDialog(activity) { _, code -> codes.add(code) }
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // The toast text reads "you have not filled in an invite code".
        assertEquals("您还没有填写邀请码", ShadowToast.getTextOfLatestToast())
        assertTrue(codes.isEmpty())
        dialog.findViewById<EditText>(R.id.et_code).setText(" AB12 ")
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        // The leading and trailing spaces are trimmed before the code reaches the callback.
        assertEquals(listOf("AB12"), codes)
    }
}
