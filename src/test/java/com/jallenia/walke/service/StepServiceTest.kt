package com.jallenia.walke.service

import android.app.Notification
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.jallenia.base.step.StepRequest
import com.jallenia.walke.App
import com.jallenia.walke.ServerTest
import com.jallenia.walke.receiver.ThirdActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class StepServiceTest : ServerTest() {

    @Test
    fun countsSensorStepsAndItsNotificationOpensTheApp() {
        // foregroundCount is static, so it is reset. At zero no screen of the app has been in
        // front yet.
        App.foregroundCount = 0
        val controller = Robolectric.buildService(StepService::class.java).create()
        val sensors = shadowOf(controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        // The counter is added after create but before bind, so it is present when the service is
        // bound.
        sensors.addSensor(counter)
        controller.bind()
        // The counter reads 5000 since boot, then 5120: the first reading only sets the base.
        for (total in listOf(5000f, 5120f)) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(floatArrayOf(total)).build())
        }
        // The count is the difference of the readings: 5120 − 5000 = 120.
        assertEquals(120, StepRequest.getTodayStepNumber(app))
        // Its notification, refreshed at most every 30 s, shows the stored count when it starts.
        val started = Robolectric.buildService(StepService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(started).lastForegroundNotification
        assertEquals("今日步数120步", notification.extras.getString(Notification.EXTRA_TEXT))

        // A tap opens ThirdActivity, which brings up the splash when the app has no screen yet.
        val tap = shadowOf(notification.contentIntent).savedIntent
        fun tapped() = Robolectric.buildActivity(ThirdActivity::class.java, tap).setup().get()
        val third = tapped()
        assertEquals(SplashActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
        assertTrue(third.isFinishing)
        // Once the app has been used: with MainActivity beneath it, it only closes itself ...
        App.foregroundCount = 1
        // A settled tourist keeps MainActivity from stopping at the home dialogs.
        settledTourist()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(shadowOf(tapped()).nextStartedActivity)
        // ... and after the user left MainActivity with back (twice), it opens the splash again.
        repeat(2) { main.get().onBackPressed() }
        main.pause().stop().destroy()
        assertEquals(SplashActivity::class.java.name, shadowOf(tapped()).nextStartedActivity.component!!.className)
    }
}
