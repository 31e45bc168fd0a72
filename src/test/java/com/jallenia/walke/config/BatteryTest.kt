/*
 * Feeds synthetic ACTION_BATTERY_CHANGED intents straight into BatteryBroadCastReceiver.onReceive
 * and checks the static battery info it fills, then checks that BatteryProtectActivity shows that
 * info as text rows. Each test starts from a fresh BatteryInfoModel, because the receiver writes
 * into a static that would otherwise carry values from one test into the next.
 */
package com.jallenia.walke.config

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.csch.chargeprofit.R
import com.jallenia.walke.ui.activity.BatteryProtectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryTest {

    /**
     * Scale is fixed at 200, so each level counts as half a percent: 90 gives 45 %, 150 gives 75
     * %, 190 gives 95 % and 200 gives 100 %. Voltage 4012 and temperature 305 are the same in
     * every call. The temperature is in tenths of a degree, as the platform reports it, which
     * gives 30.5.
     */
    private fun batteryChanged(level: Int, status: Int, health: Int, plugged: Int) =
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 200)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 305)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_HEALTH, health)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)

    @Before
    fun reset() {
        // Replaces the shared model, so values set by App at start or by an earlier test cannot
        // reach these assertions.
        BatteryBroadCastReceiver.batteryInfo = BatteryBroadCastReceiver.BatteryInfoModel()
    }

    @Test
    fun receiverFillsTheBatteryInfoFromABatteryChangedIntent() {
        val app = RuntimeEnvironment.getApplication()
        // as App does at start
        BatteryBroadCastReceiver.batteryInfo.batteryNow = "90"
        BatteryBroadCastReceiver().onReceive(app, batteryChanged(90, BatteryManager.BATTERY_STATUS_CHARGING,
            BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_PLUGGED_USB))

        // The test keeps this reference across the later broadcasts, so it expects the receiver to
        // update this same object in place.
        val info = BatteryBroadCastReceiver.getBatteryInfo()
        assertEquals(45, info.BatteryPercentage)
        assertEquals("4012", info.BatteryVoltage)
        assertEquals("30.5", info.BatteryTemp)
        // Status is the receiver's own number, not the platform constant: charging reads 1 here,
        // full reads 4 and discharging reads 2.
        assertEquals(1, info.BatteryStatus)
        assertEquals("电池过热", info.BatteryStyle)
        // Plugged follows the platform's values: USB is 2, AC is 1 and unplugged is 0.
        assertEquals(2, info.BatteryPlugged)
        // from the 45 % just read, not from the 90 App read at start
        assertEquals(0, info.BatteryPowerType)

        BatteryBroadCastReceiver().onReceive(app, batteryChanged(200, BatteryManager.BATTERY_STATUS_FULL,
            BatteryManager.BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_PLUGGED_AC))
        assertEquals(100, info.BatteryPercentage)
        assertEquals(4, info.BatteryStatus)
        assertEquals("状态良好", info.BatteryStyle)
        assertEquals(1, info.BatteryPlugged)
        assertEquals(2, info.BatteryPowerType)

        // unplugged: on battery again
        BatteryBroadCastReceiver().onReceive(app, batteryChanged(190, BatteryManager.BATTERY_STATUS_DISCHARGING,
            BatteryManager.BATTERY_HEALTH_GOOD, 0))
        assertEquals(0, info.BatteryPlugged)
        assertEquals(1, info.BatteryPowerType)

        // another action leaves the info as it was
        BatteryBroadCastReceiver().onReceive(app, Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Only battery-changed intents are read, so the status stays at the discharging value 2.
        assertEquals(2, info.BatteryStatus)
    }

    @Test
    fun batteryProtectShowsTheBatteryState() {
        BatteryBroadCastReceiver().onReceive(RuntimeEnvironment.getApplication(), batteryChanged(150,
            BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_HEALTH_GOOD, 0))

        val activity = Robolectric.buildActivity(BatteryProtectActivity::class.java).setup().get()
        // Runs the main-looper work posted in the first 100 ms, so the rows hold their texts
        // before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The rows are the first five TextViews among the children of the back button's
        // grandparent, in layout order.
        val rows = (activity.findViewById<View>(R.id.back).parent.parent as ViewGroup).children
            .filterIsInstance<TextView>().map { it.text.toString() }.take(5).toList()
        assertEquals(listOf("当前电量：75%", "电池状态：放电中", "电池温度：30.5℃", "电池电压：4012mV", "电池健康：状态良好"), rows)

        activity.findViewById<View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
