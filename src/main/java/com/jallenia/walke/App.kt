/*
 * Sets up the process at startup and answers the Config and SdkConfigProvider queries. onCreate
 * runs in a fixed order: project config, SDK initializer, ad SDK manager with a certificate file
 * name, then the app-wide ViewModelStore, the static context, app setup and battery info.
 * getAdConfig builds the settings for each ad type, using IDs looked up by package name through
 * ApplicationEnum. The memory callbacks shrink Glide's cache. isInitialized starts false and only
 * setIsInitialized changes it.
 */
package com.jallenia.walke

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.content.res.Resources
import android.os.BatteryManager
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import com.bumptech.glide.Glide
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.jallenia.walke.config.AppSetup
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.ui.splash.FrontActivity
import com.jallenia.walke.ui.splash.SplashActivity
import com.qq.e.R
import unnamed.AdSdkManager
import unnamed.DeviceState
import unnamed.SdkConfigProvider
import unnamed.SdkInitializer

class App : Application(), ViewModelStoreOwner, Config , SdkConfigProvider {

    companion object {
        /**
         * 应用上下文
         */
        lateinit var appContext: Context

        var foregroundCount = 0

        var isDebugLogEnabled = false

        var isSplashShown = false

        var isMainActivityDestroyed = false

        /**
         * 电池管理器
         */
        lateinit var batteryManager: BatteryManager

    }

    /**
     * 适配字体缩放规则
     */
    override fun getResources(): Resources {
        // Forces fontScale back to 1 so the system font-size setting does not enlarge sp text. For
        // example, a user scale of 1.3 is reset to 1. The update only runs when the value differs,
        // which avoids updating on every call.
        val res = super.getResources()
        val configuration: Configuration = res.configuration
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    override fun onCreate() {
        super.onCreate()

        ProjectConfig.init(application = this)
        SdkInitializer.init(this, this)
        AdSdkManager.init(getCertFileName())

        // mAppViewModelStore is lateinit, so reading viewModelStore before onCreate throws.
        mAppViewModelStore = ViewModelStore()

        // appContext is only assigned here, after the SDK and ad manager inits. Reading it before
        // this line throws.
        appContext = applicationContext

        //初始化app配置
        AppSetup.getInstance().init(this )

        initBatteryInfo()
    }

    private lateinit var mAppViewModelStore: ViewModelStore

    override val viewModelStore: ViewModelStore get() {
        return mAppViewModelStore
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtil.d("onTrimMemory")
        // When the UI is hidden, Glide's memory cache is cleared completely. trimMemory(level)
        // still runs afterwards for every level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory()
        }
        Glide.get(this).trimMemory(level)
    }

    /**
     * 当系统内存不足时调用。这是一个紧急情况下的回调，用于提醒应用程序尽可能地清理内存。
     */
    override fun onLowMemory() {
        super.onLowMemory()
        LogUtil.d("onLowMemory")
        Glide.get(this).clearMemory()
    }

    private fun initBatteryInfo() {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the current
        // state right away. The receiver is never unregistered in this code.
        batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        registerReceiver(BatteryBroadCastReceiver(), IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        // Seeds the values straight away. A capacity of 85 becomes "85", and a battery capacity of
        // 4000 becomes "4000mAh".
        BatteryBroadCastReceiver.batteryInfo.batteryNow = batteryManager.getIntProperty(
            BatteryManager.BATTERY_PROPERTY_CAPACITY)
            .toString()
        BatteryBroadCastReceiver.batteryInfo.batteryScale = "${DeviceState.batteryCapacity(this)}mAh"
    }

    class AdUserIdProvider : AdCfgInject {
        /**
         * Returns the same fixed value for every context.
         */
        override fun getUserId(ctx: Context): String = ""
    }

    override fun isShowBlackAd(): Boolean {
        // True only when ads are not yet initialized in the project config and SQAdManager's flag
        // is set.
        return !ProjectConfig.config.adIsInitialized() && SQAdManager.isShowBlackAd
    }

    //渠道号
    override fun getChannelCode(): String {
        return "47"
    }

    override fun getChannel(): String {
        return AppInfo.channel
    }

    override fun getRealChannel() : String{
        return AppInfo.getRealChannel().value
    }


    override fun getVersion(): String {
        return AppInfo.version
    }

    override fun isShowOnlineEarning(): Boolean {
        // For the six listed package names, the feature is hidden on channels "003" and "004". For
        // example, channel "003" gives false and "005" gives true. Every other package always gets
        // true.
        return if (packageName == "com.csxm.chargewealth" || packageName == "com.cssf.chargerelaxed" || packageName == "com.bjsk.chargetreasure" || packageName == "com.csch.chargeprofit" || packageName=="com.jallenia.charge"||packageName=="com.jallenia.recharge") {
            AppInfo.channel != "003" && AppInfo.channel != "004"
        } else {
            true
        }
    }

    override fun isShowAd(): Boolean {
        return true
    }

    /**
     * Set once through setIsInitialized and never reset.
     */
    private var isInitialized = false

    override fun adIsInitialized(): Boolean {
        return isInitialized
    }

    override fun setIsInitialized() {
        isInitialized = true
    }

    /**
     * Builds a new AdConfig on every call, so the SDK status fields reflect the moment of the
     * call.
     */
    override fun getAdConfig(context: Context): AdConfig {
        // Reward video and full-screen ads both take their ID from getVideoAdId. Expiry is 2
        // minutes for splash, 1 for reward, interstitial and full-screen, and Int.MAX_VALUE for
        // feed. isAgreePolicy uses the same "policy:agree" preference check as isPolicyAgreed.
        return AdConfig(
            pangolinAppKey = ApplicationEnum.getPangolinAppKey(packageName),
            pangolinAppName = Utils.app.getString(R.string.app_name),
            channel = getChannel(),
            versionName = getVersion(),
            //获取AppClient
            appClient = getAppClient(),
            isAgreePolicy = CacheUtil.getSharedPreferences(this, "policy:agree")?.equals("agree") as Boolean,
            userIdProvider = AdUserIdProvider(),
            channelCode = getChannelCode(),
            adMode = 1,
            sq = SplashAdConfig<Any>(
                id = ApplicationEnum.getSplashAdId(packageName),
                countDownTime = Int.MAX_VALUE,
                ecpm = 0,
                expiredMinutes = 2,
                targetActivity = FrontActivity::class.java,
                mainActivity = SplashActivity::class.java, 5 * 1000
            ),

            rv = RewardVideoAdConfig(
                id = ApplicationEnum.getVideoAdId( packageName),
                expiredMinutes = 1,
                ecpm = 1
            ),
            //插屏
            `is` = InterstitialAdConfig(
                id = ApplicationEnum.getInsertAdId( packageName),
                expiredMinutes = 1,
                ecpm = 0
            ),
            nt = FeedAdConfig(
                id = ApplicationEnum.getFeedAdId( packageName),
                expiredMinutes = Int.MAX_VALUE,
                ecpm = 0
            ),

            mt = FullAdConfig(
                id = ApplicationEnum.getVideoAdId( packageName),
                expiredMinutes = 1,
                ecpm = 0
            ),
            isSupported = AdSdkManager.isSupported(),
            isLimited = AdSdkManager.isLimited(),
            isReady = AdSdkManager.isReady(),
            primaryId = AdSdkManager.getPrimaryId(),
            secondaryId = AdSdkManager.getSecondaryId(),
            resultCode = AdSdkManager.getResultCode().toString()
        )
    }

    /**
     * MultiDex.install runs after super.attachBaseContext, so the base context exists when
     * secondary dex files are loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        //初始化分包
        MultiDex.install(this)
    }

    override fun getUmengKey(): String {
        // Reads the package name through Utils.app, not this instance.
        return ApplicationEnum.getUmengKey(Utils.app.packageName)
    }

    override fun isPolicyAgreed(): Boolean {
        //是否已经同意协议
        return CacheUtil.getSharedPreferences(this, "policy:agree")?.equals("agree") as Boolean
    }

    override fun getAppClient(): String {
       return ApplicationEnum.getAppClient( packageName)
    }

    /**
     * The same fixed file name is passed to AdSdkManager.init for every package.
     */
    private fun getCertFileName(): String {
        return "com.csch.chargeprofit.cert.pem"
    }



}
