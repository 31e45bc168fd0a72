// Stands in for the ad SDK's facade (com.jallenia.ad.SQAdManager), which is not served. It shows
// no ad: a reward video reports its start, its reward and then its close; a splash or an
// interstitial reports its close; a feed ad adds no view and reports that none loaded. Each report
// is posted to the main thread, after the caller returns, as a finished ad's callbacks would be.
package com.jallenia.ad

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.jallenia.ad.config.AdConfig

object SQAdManager {
    /** Whether ads may show before the app marks its ad setup done. */
    var isShowBlackAd = false

    /** What the app gave at [init]; null before. */
    var config: AdConfig? = null
        private set

    /** A reward video loaded by [loadRewardVideo] and not shown yet. */
    var isVideoLoaded = false
        private set

    /** Keeps [config]; [onInit] runs once the SDK is ready to load ads. */
    fun init(app: Application, config: AdConfig, onInit: () -> Unit) {
        this.config = config
        post(onInit)
    }

    fun loadRewardVideo() {
        isVideoLoaded = true
    }

    fun showRewardVideo(activity: Activity, onShow: () -> Unit, onReward: () -> Unit, onClose: () -> Unit) {
        isVideoLoaded = false
        post { onShow(); onReward(); onClose() }
    }

    fun showInterstitial(activity: Activity, onClose: () -> Unit) = post(onClose)

    fun showSplash(activity: Activity, container: ViewGroup, onClose: () -> Unit) = post(onClose)

    fun loadFeed(activity: Activity, container: ViewGroup, onFail: () -> Unit) = post(onFail)

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}
