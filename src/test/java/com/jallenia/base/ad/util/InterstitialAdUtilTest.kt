package com.jallenia.base.ad.util

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdUtilTest {

    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The wait after the last show: 30 s, then 90, 150 and 300 s, and 300 s from then on. */
    private fun assertNextShowAfter(seconds: Long) {
        pass(seconds - 1)
        assertFalse("shown before ${seconds}s", InterstitialAdUtil.isShowAd())
        pass(1)
        assertTrue("not shown at ${seconds}s", InterstitialAdUtil.isShowAd())
    }

    @Test
    fun intervalsGrowWithEachShowAndResetStartsAgain() {
        InterstitialAdUtil.reset()
        InterstitialAdUtil.initShowComplete()
        assertNextShowAfter(30)
        for (seconds in listOf(90L, 150L, 300L, 300L)) {
            InterstitialAdUtil.showSuccess()
            assertNextShowAfter(seconds)
        }
        InterstitialAdUtil.showSuccess()
        InterstitialAdUtil.reset()
        assertNextShowAfter(30)
    }
}
