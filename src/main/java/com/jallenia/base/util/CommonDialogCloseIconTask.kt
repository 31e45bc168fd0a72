package com.jallenia.base.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Counts down on each tick and shows the close icon once the count reaches zero. */
class CommonDialogCloseIconTask(
    private val activity: Activity,
    private val num: Ref.IntRef,
    private val ivClose: ImageView,
    private val dialogTimer: Timer
) : TimerTask() {
    /**
     * Ticks arrive on the timer thread, so the count and view changes run on the UI thread.
     */
    override fun run() {
        activity.runOnUiThread {
            num.element--
            if (num.element == 0) {
                ivClose.visibility = View.VISIBLE
                cancel()
                dialogTimer.cancel()
            }
        }
    }

}
