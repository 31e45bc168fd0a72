/*
 * Keeps a single stored timestamp: the first tap saves it as bedtime, and the next tap removes it
 * and reports how long the sleep was. A missing key reads as 0, which means awake, and show()
 * rebuilds the button text from it.
 */
package com.jallenia.tools.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay

/** 睡眠打卡: clock in going to sleep, then getting up, and see how long the sleep was. */
class SleepTimeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val SLEEP_AT = "sleepAt"

        fun startActivity(activity: Activity, darkId: Boolean) {
            activity.startActivity(Intent(activity, SleepTimeActivity::class.java).putExtra("darkID", darkId))
        }
    }

    private val prefs by lazy { getSharedPreferences("tools_sleep", Context.MODE_PRIVATE) }

    override fun getLayoutId(): Int = R.layout.activity_sleep_time

    override fun initView() {
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        val state = findViewById<TextView>(R.id.tv_sleep_state)
        val button = findViewById<TextView>(R.id.btn_clock)
        // Writes the state text only while a bedtime is stored, so after waking the duration
        // message set by the click stays on screen.
        fun show() {
            val sleepAt = prefs.getLong(SLEEP_AT, 0L)
            button.text = if (sleepAt == 0L) "睡觉打卡" else "起床打卡"
            if (sleepAt != 0L) state.text = "已于${DateFormat.format("MM-dd HH:mm", sleepAt)}睡觉打卡"
        }
        button.clickDelay {
            val now = System.currentTimeMillis()
            val sleepAt = prefs.getLong(SLEEP_AT, 0L)
            if (sleepAt == 0L) {
                prefs.edit().putLong(SLEEP_AT, now).apply()
            } else {
                prefs.edit().remove(SLEEP_AT).apply()
                // Whole minutes, truncated: going to sleep at 23:10 and tapping at 07:35 gives 505
                // minutes, shown as 8 hours 25 minutes.
                val minutes = (now - sleepAt) / 60000
                state.text = "本次睡眠${minutes / 60}小时${minutes % 60}分钟"
            }
            show()
        }
        // Runs once at start, so a bedtime saved earlier, even before the app was closed, shows
        // the wake-up button and its time.
        show()
    }
}
