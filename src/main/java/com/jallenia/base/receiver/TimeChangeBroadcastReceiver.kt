package com.jallenia.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jallenia.base.step.util.TimeUtil

/**
 * Registered by both TimeChangeManagers; tells the listeners of both when the day has changed
 * (whatever broadcast shows it first: date change, time set, or the minute tick after midnight)
 * and, on each minute tick, that time goes on. A day change or a minute reaches each listener
 * once, however many of these receivers hear the broadcast.
 */
class TimeChangeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val today = TimeUtil.getLocalData()
        // lastDay lives in the companion and is shared by every instance. The first receiver to
        // see a new date fires the change, and the others then find it equal.
        if (today != lastDay) {
            lastDay = today
            com.jallenia.base.manager.TimeChangeManager.onDateChange()
            com.jallenia.base.step.util.TimeChangeManager.onDateChange()
        }
        // This is whole minutes since the epoch. For example, ticks at 120000 ms and 179999 ms
        // both give 2, so only the first is passed on.
        val minute = System.currentTimeMillis() / 60000
        if (intent.action == Intent.ACTION_TIME_TICK && minute != lastMinute) {
            lastMinute = minute
            com.jallenia.base.manager.TimeChangeManager.onTimeTick()
            com.jallenia.base.step.util.TimeChangeManager.onTimeTick()
        }
    }

    companion object {
        /** The day the receivers last saw, "yyyy-MM-dd". */
        internal var lastDay: String = TimeUtil.getLocalData()
        private var lastMinute = 0L
    }
}
