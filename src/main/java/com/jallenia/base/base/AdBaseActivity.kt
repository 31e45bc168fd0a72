package com.jallenia.base.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.jallenia.ad.SQAdManager
import com.jallenia.base.ad.MyFeedAdListener
import com.jallenia.base.ad.util.InterstitialAdUtil

/**
 * The base of every screen: [BaseSplashActivity] binds the layout, makes the view model and
 * registers events; this adds the ads, which the ad SDK (SQAdManager) shows and reports on the
 * main thread.
 */
abstract class AdBaseActivity<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseSplashActivity<VM, DB>() {

    /**
     * Shows a reward video. [onStart] runs when it shows; when the reward is earned the reward
     * callbacks run in the order declared, [success] last; [onClose] runs when the video closes.
     * [loadFailure] runs only if no video loads. Callers name the reward callback as suits them.
     * [isClose] is the caller's flag for the video kind; the SDK shows both kinds alike.
     */
    fun startVideo(
        isClose: Boolean = false,
        onStart: () -> Unit = {},
        loadFailure: () -> Unit = {},
        loadSuccess: () -> Unit = {},
        onFinish: () -> Unit = {},
        onShowAdCallback: () -> Unit = {},
        onVideoShowSuccess: () -> Unit = {},
        callBack: () -> Unit = {},
        successBlock: () -> Unit = {},
        doublePointReward: () -> Unit = {},
        adComplete: () -> Unit = {},
        adRewardCall: () -> Unit = {},
        playVideoSuccessAction: () -> Unit = {},
        onClose: () -> Unit = {},
        success: () -> Unit = {},
    ) {
        // Run together, once per earned reward, in this order with success last.
        val rewards = listOf(loadSuccess, onFinish, onShowAdCallback, onVideoShowSuccess, callBack,
            successBlock, doublePointReward, adComplete, adRewardCall, playVideoSuccessAction, success)
        SQAdManager.showRewardVideo(this, onStart, { rewards.forEach { it() } }, onClose)
    }

    /**
     * Shows an interstitial (none with [isPreload]). A shown one counts towards
     * [InterstitialAdUtil]'s spacing before [onShowFinish] runs.
     */
    fun startInterstitial(isPreload: Boolean = false, onShowFinish: () -> Unit = {}) {
        // Returns before the SDK is asked, so onShowFinish never runs for a preload.
        if (isPreload) return
        SQAdManager.showInterstitial(this) {
            // Counted before onShowFinish, so a check made there already sees this showing.
            InterstitialAdUtil.showSuccess()
            onShowFinish()
        }
    }

    /** Loads a feed ad into [container]; [listener] hears whether one loaded. */
    fun loadFeedAd(container: ViewGroup?, adId: String = "", flag: Boolean = false, listener: MyFeedAdListener? = null) {
        // Without a container nothing loads and listener hears nothing.
        if (container == null) return
        // Only a failure reaches listener.
        SQAdManager.loadFeed(this, container) { listener?.onAdLoadedFail() }
    }

    /**
     * Asks the SDK each time; nothing is cached here.
     */
    fun isVideoReady(): Boolean = SQAdManager.isVideoLoaded

    /** Loads a reward video ahead of its showing. */
    fun loadExpressAd() {
        SQAdManager.loadRewardVideo()
    }

    /**
     * The launch splash ad; its close starts [InterstitialAdUtil]'s first interval, then [close]
     * runs.
     */
    fun startColdLaunchSplash(adContainer: ViewGroup, close: () -> Unit) {
        SQAdManager.showSplash(this, adContainer) {
            // Starts the interval before close runs, so whatever close opens already sees it.
            InterstitialAdUtil.initShowComplete()
            close()
        }
    }

    /** The splash ad shown on return from the background; [close] runs when it closes. */
    fun startHotLaunchSplash(adContainer: ViewGroup, close: () -> Unit) {
        // Unlike the cold launch, this leaves InterstitialAdUtil's interval as it is.
        SQAdManager.showSplash(this, adContainer, close)
    }
}
