/*
 * Runs a dialog countdown from a Timer: each tick decrements the shared counter on the UI thread
 * and displays it, and at zero the buttons turn visible and clickable, the close icon appears and
 * both task and timer stop.
 */
package com.jallenia.base.util

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.R
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/** Shows the remaining count on each tick and enables the buttons once it reaches zero. */
class CommonDialogTimerTask(
    private val activity: Activity,
    private val num: Ref.IntRef,
    private val tvCountdownNum: TextView,
    private val tvButton: TextView,
    private val llBtn: LinearLayout,
    private val llBtn2: LinearLayout,
    private val ivClose: ImageView, private val dialogTimer: Timer
) : TimerTask() {
    override fun run() {
        // Ticks arrive on the Timer's background thread, so view changes are posted to the UI
        // thread.
        activity.runOnUiThread {
            num.element--
            tvCountdownNum.visibility = View.VISIBLE
            tvCountdownNum.text = num.element.toString()
            // A counter starting at 3 reaches zero on the third tick.
            if (num.element == 0) {
                tvButton.visibility = View.VISIBLE
                tvButton.isClickable = true
                llBtn.isClickable = true
                llBtn2.isClickable = true
                llBtn2.visibility = View.VISIBLE
                tvCountdownNum.visibility = View.GONE
                ivClose.visibility = View.VISIBLE
                // Only the two matching package names get a new button background; other packages
                // keep their existing one.
                if (activity.packageName == "com.jallenia.recharge") {
                    llBtn.setBackgroundResource(R.drawable.icon_dialog_red_button_recharge)//按钮背景色
                    llBtn2.setBackgroundResource(R.drawable.icon_dialog_red_button_recharge)//按钮背景色
                }

                if (activity.packageName == "com.jallenia.charge") {
                    tvButton.setBackgroundResource(R.drawable.icon_dialog_red_button_recharge)//按钮背景色
                }

                cancel()
                dialogTimer.cancel()
            }
        }
    }

}
