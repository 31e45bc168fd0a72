/*
 * Sends a battery-changed broadcast to the App that the manifest boots, and checks that the
 * receiver registered by App has turned EXTRA_TEMPERATURE into text. The extra is in tenths of a
 * degree, so 315 becomes "31.5".
 */
package com.jallenia.walke

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.jallenia.walke.config.BatteryBroadCastReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun theBatteryReceiverAppRegistersHearsBatteryChanges() {
        val app = RuntimeEnvironment.getApplication() as App
        app.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315))
        // The broadcast is only delivered once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("31.5", BatteryBroadCastReceiver.batteryInfo.BatteryTemp)
    }
}
