/*
 * Works like ButtonCountdownTask but reveals only the close icon. Each run decrements the shared
 * counter on the UI thread, and at zero it shows the icon and cancels both this task and its
 * Timer.
 */
package com.jallenia.base.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class CloseIconCountdownTask(
    private val activity: Activity, private val countdown: Ref.IntRef,
    private val closeIcon: ImageView,
    private val dialogTimer: Timer
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            countdown.element -= 1
            if (countdown.element == 0) {
                closeIcon.visibility = View.VISIBLE
                cancel()
                dialogTimer.cancel()
            }
        }
    }
}
