package unnamed

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.util.Utils
import com.jallenia.walke.App
import com.jallenia.walke.ui.splash.FrontActivity
import com.umeng.analytics.MobclickAgent

object SplashSettings {
    private var frontShown = false


    private var lastShowTime = 0L

    fun setHotLaunchFlag(flag: Boolean) {
        frontShown = flag
    }

    fun onBackground() {
        AppLifecycleTracker.onBackground()
        lastShowTime = SystemClock.elapsedRealtime()
    }

    fun hotLaunchFlag() = frontShown

    /**
     * Launches FrontActivity over the top activity only if ads are on and 15 s have passed since
     * onBackground. Resetting lastShowTime to 0 blocks a repeat until onBackground runs again.
     */
    fun onForeground() {
        AppLifecycleTracker.onForeground()
        val topActivityOrApp = Utils.getTopActivityOrApp()
        try {
            if (topActivityOrApp is Activity && canShowFrontAd()) {
                lastShowTime = 0L
                frontShown = true
                topActivityOrApp.startActivity(
                    Intent(topActivityOrApp, FrontActivity::class.java)
                )
                topActivityOrApp.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        } catch (e: Exception) {
            MobclickAgent.reportError(topActivityOrApp, e)
        }
        // foregroundCount counts calls, so isSplashShown is set from the second call on.
        if (App.foregroundCount > 0) {
            App.isSplashShown = true
        }
        App.foregroundCount = App.foregroundCount + 1
    }

    private fun canShowFrontAd(): Boolean {
        if (!ProjectConfig.config.isShowAd) {
            return false
        }
        // 0 means nothing has been recorded since start or since the last front display.
        if (lastShowTime == 0L) {
            return false
        }
        return SystemClock.elapsedRealtime() - lastShowTime >= 15_000L
    }
}
