/*
 * Counts a shared counter down on the UI thread. When it reaches zero, it shows and enables the
 * dialog's button, both button layouts and the close icon, then stops itself and its Timer. The
 * counter is a shared IntRef, so every holder of it sees each decrement.
 */
package com.jallenia.base.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ButtonCountdownTask(
    private val activity: Activity, private val countdown: Ref.IntRef,
    private val tvButton: TextView,
    private val llBtn: LinearLayout,
    private val llBtn2: LinearLayout,
    private val ivClose: ImageView,
    private val dialogTimer: Timer
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            // The decrement runs inside the posted block, so only the UI thread writes the
            // counter. A start of 3 reaches 0 on the third run, while a start of 0 or less never
            // equals 0 here.
            countdown.element -= 1
            if (countdown.element == 0) {
                tvButton.visibility = View.VISIBLE
                tvButton.isClickable = true
                llBtn.isClickable = true
                llBtn2.isClickable = true
                llBtn2.visibility = View.VISIBLE
                ivClose.visibility = View.VISIBLE
                cancel()
                // Cancelling the Timer also drops any other tasks scheduled on it.
                dialogTimer.cancel()
            }
        }
    }
}
