/*
 * Checks the waits InterstitialAdUtil keeps between ads, moving time with Robolectric's paused
 * main looper on a LoadingActivity host. A cold-launch splash, and then each interstitial shown,
 * sets the next wait, which isShowAd must keep to the second.
 */
package com.jallenia.base.ad.util

import android.os.Looper
import com.jallenia.base.base.LoadingActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterstitialAdUtilTest {

    /**
     * Advances the main looper's clock, running whatever falls due on the way.
     */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs what the ad SDK has posted: the close of the splash or interstitial just asked for. */
    private fun adCloses() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Checks both sides of the boundary: one second short, no ad is allowed; on the mark, one is.
     * For 30 this looks at 29 s and then at 30 s.
     */
    private fun assertNextShowAfter(seconds: Long) {
        pass(seconds - 1)
        assertFalse("shown before ${seconds}s", InterstitialAdUtil.isShowAd())
        pass(1)
        assertTrue("not shown at ${seconds}s", InterstitialAdUtil.isShowAd())
    }

    /** After the launch splash 30 s, then after each interstitial 90, 150, 300 and 300 s; reset starts again. */
    @Test
    fun intervalsGrowWithEachInterstitialShownAndResetStartsAgain() {
        val activity = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        InterstitialAdUtil.reset()
        activity.startColdLaunchSplash(activity.container()) {}
        adCloses()
        assertNextShowAfter(30)
        for (seconds in listOf(90L, 150L, 300L, 300L)) {
            activity.startInterstitial()
            adCloses()
            assertNextShowAfter(seconds)
        }
        // A sixth interstitial grows the wait again before reset, so the reset is checked from a
        // later stage rather than from the first.
        activity.startInterstitial()
        adCloses()
        InterstitialAdUtil.reset()
        assertNextShowAfter(30)
    }
}
