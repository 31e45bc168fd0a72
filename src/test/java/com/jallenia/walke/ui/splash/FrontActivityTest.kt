/*
 * Checks the hot-launch splash: when a screen comes back from the background after a long enough
 * absence, it starts FrontActivity. FrontActivity sets SplashSettings' hot-launch flag and clears
 * it once it finishes. idle(seconds) advances Robolectric's main looper so that the time spent
 * stopped counts. The startup provider is set up first because Robolectric does not run it from
 * the manifest.
 */
package com.jallenia.walke.ui.splash

import android.os.Looper
import androidx.startup.InitializationProvider
import com.jallenia.walke.ui.activity.BatteryProtectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SplashSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FrontActivityTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun backAfterFifteenSecondsInTheBackgroundShowsTheHotSplashOverTheTopScreen() {
        // the manifest's startup provider, which Robolectric does not run
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.csch.chargeprofit.androidx-startup")
        val screen = Robolectric.buildActivity(BatteryProtectActivity::class.java).setup()
        // Ten seconds away: no splash.
        screen.pause().stop(); idle(10)
        screen.restart().resume(); idle(1)
        assertNull(shadowOf(screen.get()).nextStartedActivity)
        // Ten seconds away gave no splash above, and sixteen must give one, so the threshold lies
        // between the two.
        screen.pause().stop(); idle(16)
        screen.restart().resume(); idle(1)
        val front = shadowOf(screen.get()).nextStartedActivity
        assertEquals(FrontActivity::class.java.name, front.component!!.className)
        assertTrue(SplashSettings.hotLaunchFlag())

        // The hot splash shows its ad, and closes with it.
        val splash = Robolectric.buildActivity(FrontActivity::class.java, front).setup().get()
        idle(1)
        assertTrue(splash.isFinishing)
        assertFalse(SplashSettings.hotLaunchFlag())
    }
}
