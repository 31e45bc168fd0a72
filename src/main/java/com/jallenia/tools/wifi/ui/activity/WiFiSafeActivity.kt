/*
 * Shows a page with a back button and a feed ad slot, and can also show one interstitial or reward
 * video ad the first time it resumes. The companion starter puts a dark-foreground flag and an ad
 * type into the Intent. initView sets up the status bar and the back click. loadData fills the
 * feed container before handing off to the base class. onResume reads the ad type once, guarded by
 * a flag.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar

class WiFiSafeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        /**
         * darkId 以 darkID 传入页面，表示是否使用深色前景
         */
        fun startActivity(context: Context, darkId: Boolean? = false, adType: Int = 0) {
            // The default ad type of 0 means onResume shows no extra ad.
            context.startActivity(Intent(context, WiFiSafeActivity::class.java).apply {
                putExtra("darkID", darkId)
                putExtra(AD_TYPE, adType)
            })
        }

        private const val AD_TYPE = "ad_type"
    }

    override fun getLayoutId(): Int = com.jallenia.tools.R.layout.activity_wifi_safe


    /**
     * The cast is needed because a generic class literal only yields the raw Class type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java as Class<BaseViewModel<*>>
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // Sets the status bar font from darkFront and lays out the rl_must_top view as the title
        // bar below the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(darkFront)
            .titleBar(com.jallenia.tools.R.id.rl_must_top)
            .init()

        findViewById<View>(com.jallenia.tools.R.id.iv_back).clickDelay { finish() }
    }

    override fun loadData() {
        // The safe call means no feed ad is requested if the layout has no must_ad_fl container.
        findViewById<FrameLayout>(com.jallenia.tools.R.id.must_ad_fl)?.let {
            adStartFeed(it)
        }

        super.loadData()
    }

    /**
     * The flag is an instance field, so it starts false again whenever the activity is recreated.
     */
    private var isAdResume: Boolean = false

    override fun onResume() {
        super.onResume()

        //下面代码只执行一次
        if (!isAdResume) {
            isAdResume = true

            // For example, 1 shows an interstitial and 2 shows a reward video. Any other value,
            // including the default 0, shows nothing.
            when (intent.getIntExtra(AD_TYPE, 0)) {
                1 -> {
                    adStartInterstitial()
                }

                2 -> {
                    startRewardVideoAD()
                }
            }
        }
    }
}
