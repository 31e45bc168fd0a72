/*
 * Shows the hot-launch splash. initView starts a looping progress bar. Each onResume logs entry
 * and ad-request events, then has the base class show a hot-launch splash ad in splashAdContainer.
 * Closing the ad clears the hot-launch flag and finishes the screen, back presses are ignored, and
 * onDestroy stops the animator.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.LogUtil
import com.jallenia.walke.databinding.ActivitySplashBinding
import unnamed.Analytics
import unnamed.SplashSettings

/**
 * 热开屏
 *
 */
class FrontActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_splash
    private var splashAnimator: ObjectAnimator? = null

    override fun initView() {
        LogUtil.e("热开屏---------")
        startProgressAnimation()
    }

    override fun initVar() {
    }

    override fun initDataObserver() {
    }

    /**
     * 进度动画，无限循环
     */
    private fun startProgressAnimation() {
        // Any earlier animator is cancelled first so two never drive the same bar.
        splashAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        splashAnimator = ObjectAnimator.ofInt(
            mDataBinding.includeProgress.progressBar,
            "progress",
            0,
            100
        ).apply {
            duration = 5000
            // The bar fills from 0 to 100 in 5 seconds and restarts forever, so only the cancel in
            // onDestroy stops it.
            repeatCount = android.animation.ObjectAnimator.INFINITE
            start()
        }
    }

    override fun onBackPressed() {
        return
    }

    override fun onDestroy() {
        splashAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is read before the ad starts, so the logged value is the flag as it was before
        // the close callback sets it to false.
        val hotLaunchFlag = unnamed.SplashSettings.hotLaunchFlag()
        Analytics.logEvent(this,"enter_hot_splash")
        Analytics.logEventWithValue(this,"splash_ad_request",hotLaunchFlag.toString())
        // 展示开屏广告
        startHotLaunchSplash(
            adContainer = mDataBinding.splashAdContainer,
            close = {
                unnamed.SplashSettings.setHotLaunchFlag(false)
                this.finish()
            }
        )
    }


}
