/*
 * Checks that a new day, seen through TimeChangeBroadcastReceiver, reaches the listeners of both
 * the base TimeChangeManager and the step TimeChangeManager. Both managers are initialised on the
 * application before their listeners are registered. The calls list records the order: both date
 * listeners run before both tick listeners, and the base manager runs before the step one in each
 * pair. A repeated date broadcast on the same day reaches no listener.
 */
package com.jallenia.base.manager

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver
import com.jallenia.base.step.util.TimeChangeManager as StepTimeChangeManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeChangeManagerTest {

    @Test
    fun aNewDayReachesTheListenersOfBothManagersOnce() {
        val app: Application = RuntimeEnvironment.getApplication()
        val calls = ArrayList<String>()
        TimeChangeManager.init(app)
        StepTimeChangeManager.init(app)
        TimeChangeManager.registTimeChangeListener(object : TimeChangeManager.TimeChangeListener {
            override fun onDateChanged() { calls.add("day") }
            override fun onTimeTick() { calls.add("tick") }
        })
        StepTimeChangeManager.registTimeChangeListener(object : StepTimeChangeManager.TimeChangeListener {
            override fun onDateChange() { calls.add("step day") }
            override fun onTimeTick() { calls.add("step tick") }
        })

        // the first minute tick of a day that is not the last one seen resets the day
        TimeChangeBroadcastReceiver.lastDay = "2000-01-01"
        // lastDay is set to an old "yyyy-MM-dd" date, so this tick is taken as the first of a new
        // day.
        app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
        shadowOf(Looper.getMainLooper()).idle()
        // The main looper has to run before the broadcast is delivered.
        assertEquals(listOf("day", "step day", "tick", "step tick"), calls)

        // the same day again: no reset
        calls.clear()
        // lastDay now holds today, so a date-changed broadcast finds no new day and calls neither
        // kind of listener.
        app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), calls)
    }
}
