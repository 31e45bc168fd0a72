package com.jallenia.walke.receiver

import android.content.Intent
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.App
import com.jallenia.walke.databinding.ActivityThirdBinding
import com.jallenia.walke.ui.splash.SplashActivity

class ThirdActivity : AdBaseActivity<BaseViewModel<*>, ActivityThirdBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_third
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // Only launches the splash screen when the app status asks for it; either way this
        // activity closes itself at once, so it never stays on the back stack.
        if (App.foregroundCount.shouldShowSplash()) {
            //打开SplashActivity
            var intent = Intent(this, SplashActivity::class.java)
            // NEW_TASK lets the splash start in its own task, since this screen is reached from a
            // notification tap.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent)
        }
        finish()
    }


}

/**
 * No screen of the app is open: the process has not yet been in the foreground (App.foregroundCount counts
 * SplashSettings.onForeground), or MainActivity is gone (App.isMainActivityDestroyed).
 */
internal fun Int.shouldShowSplash() = this == 0 || App.isMainActivityDestroyed
