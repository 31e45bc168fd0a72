/*
 * Cold-launch splash: initView starts a looping progress bar, pre-initialises the ad SDK with this
 * activity as its SplashCallback and calls prepare on the view model. onReadyToLoad waits for the
 * network, polling every 200 ms behind a loading dialog if it is down. It then loads the splash ad
 * after 500 ms and starts a login if the user is not logged in. Each ad close queues handler
 * message 1, which counts a retry and loads again. Once the count reaches maxRetryCount, the user
 * is logged in if needed and MainActivity opens, or a retry dialog shows if login fails.
 */
package com.jallenia.walke.ui.splash

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Message
import android.widget.FrameLayout
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LibAdUtils
import com.jallenia.base.util.LoadingUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.UMengClickAgentUtil
import com.jallenia.tools.Tools
import com.jallenia.walke.databinding.ActivitySplashBinding
import com.jallenia.walke.ui.main.MainActivity
import com.gyf.immersionbar.ImmersionBar
import java.util.Timer
import java.util.TimerTask
import unnamed.AdSdkManager
import unnamed.Analytics
import unnamed.AppFlags
import unnamed.BooleanHolder
import unnamed.DeviceState
import unnamed.NetworkUtils
import unnamed.SplashCallback
import unnamed.SplashEventRegistry
import unnamed.ToastUtils2

/**
 * 开屏页
 */
class SplashActivity : AdBaseActivity<SplashViewModel, ActivitySplashBinding>(),SplashCallback {
    override fun getLayoutId(): Int = R.layout.activity_splash
    private var progressAnimator: ObjectAnimator? = null
    private var loginFailDialog: Dialog? = null

    /**
     * Counts ad closes handled by myHandleMessage. With maxRetryCount 2, a close at 0 makes it 1
     * and reloads, and a close at 1 makes it 2, so loadSplashAd stops showing ads.
     */
    private var retryCount = 0         // 初始计数
    /**
     * Set in initView, and onWaitForNetwork and AdPollTask post delayed work on it, so they need
     * initView to have run first.
     */
    private lateinit var adContainer: FrameLayout
    private var maxRetryCount = 2
    /**
     * Non-null once polling for the network has started; it is cancelled by AdPollTask when the
     * network returns and by onDestroy.
     */
    private var pollTimer: Timer? = null

    override fun initVar() {

    }

    override fun initView() {
        if (AppFlags.isChargeMode() && DeviceState.isCharging()){
            findViewById<TextView>(R.id.tv_splash_tips).text = "充电加载中..."
        }
        AdSdkManager.preInit(application,this)
        if (AppFlags.isImmersiveEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        startProgressAnimation()
        adContainer = findViewById<FrameLayout>(R.id.splashAdContainer)
        Analytics.logEvent(this,"launch_splash")

        mViewModel.prepare()
        LogUtil.e("xcy-prepareStart")
    }

    override fun myHandleMessage(msg: Message): Boolean {
        super.myHandleMessage(msg)
        // Every message delivered here counts as one retry, and then another ad load is tried.
        retryCount++
        loadSplashAd(6)
        return false
    }

    override fun initDataObserver() {
        mViewModel.appConfig.observe(this) { appConfig ->
            logAppConfig(appConfig)
        }

    }

    /**
     * Runs on the timer's worker thread and rechecks the network each tick. Once the network is
     * up, it stops itself and the whole timer, closes the loading dialog and hands the ad load
     * back to the view through postDelayed and runOnUiThread.
     */
    class AdPollTask(
        private val holder: BooleanHolder,
        private val activity: SplashActivity
    ) : TimerTask() {

        override fun run() {

            holder.value = NetworkUtils.isNetworkAvailable(activity)

            if (holder.value) {
                LoadingUtils.closeDialog()
                cancel()
                activity.pollTimer?.cancel()

                // 延迟加载广告
                activity.adContainer.postDelayed({
                    activity.loadSplashAdOnUiThread()
                }, 500L)

                // The login starts alongside the delayed ad load, not after it.
                if (!UserInfoManager.isLogin(activity)) {
                    activity.mViewModel.login()
                }
            }
        }
    }

    /** 在主线程加载开屏广告 */
    private fun loadSplashAdOnUiThread() {
        runOnUiThread {
            loadSplashAd(2)
        }
    }

    private fun loadSplashAd(i: Int) {
        LogUtil.e("xcy-loadSplashAd:$retryCount,$maxRetryCount")
        // Once the cap is reached, no more ads are shown and control moves on to login and the
        // main screen.
        if (retryCount >= maxRetryCount) {
            ensureLoginThenStart()
            return
        }
        Analytics.logEventWithValue(this,"splash_ad_request",retryCount.toString())
        // 确保加载前清空容器
        mDataBinding.splashAdContainer.removeAllViews()
        startColdLaunchSplash(
            adContainer = mDataBinding.splashAdContainer,
            close = {
                // 关闭后延迟 1 秒交给 Handler 处理
                mHandler.removeMessages(1)
                mHandler.sendEmptyMessageDelayed(1, 1000)
            }
        )
    }

    private fun ensureLoginThenStart() {
        // 1) 已登录：直接进主页
        if (UserInfoManager.isLogin(this)) {
            navigateToMain()
            return
        }
        // 2) 未登录：尝试登录
        mViewModel.login(
            onSuccess = {
                navigateToMain()
            },
            onFail = {
                // 登录失败：弹框提示
                showLoginFailDialog()
            }
        )

    }

    /**
     * 登录失败 提示框
     */
    private fun showLoginFailDialog() {
        // 页面已销毁则不再弹
        if (this.isDestroyed) return

        // Posted to the main thread so the dialog and loading calls happen there, whichever thread
        // reports the login failure.
        runOnUiThread {

            LoadingUtils.closeDialog() // 关闭加载框

            loginFailDialog = DialogHelper.showLoginFailDialog(this) {
                LoadingUtils.showLoadingDialog(this)
                if (UserInfoManager.isLogin(this)) {
                    navigateToMain()
                } else {
                    // This dialog is reached only after the retry cap, so on success loadSplashAd
                    // goes straight to ensureLoginThenStart instead of showing another ad.
                    mViewModel.login({
                        LoadingUtils.closeDialog()
                        loadSplashAd(2)
                    }) {
                        LoadingUtils.closeDialog()
                        ToastUtils2.show("当前网络环境欠佳，请重新选择")
                    }
                }

            }

        }
    }

    private fun logAppConfig(appConfig: AppConfig) {
        Analytics.logEvent(this,"config_data")
        LogUtil.d("appConfig.advertising = ${appConfig.advertising}")
    }

    /**
     * 检测网络：无网络时轮询检测网络恢复，有网络时延迟加载开屏广告
     */
    private fun onWaitForNetwork() {
        SplashEventRegistry.instance.register(this)
        val holder = BooleanHolder().apply {
            value = NetworkUtils.isNetworkAvailable(this@SplashActivity)
        }

        if (!holder.value) {
            // 显示等待框
            LoadingUtils.showLoadingDialog(this, "网络请求中")

            // 启动定时轮询
            pollTimer = Timer()
            // The first check runs at once and then every 200 ms, sharing holder with the task.
            pollTimer?.schedule(AdPollTask(holder, this), 0L, 200L)
        } else {
            // 网络正常时延迟加载广告，未登录则登录
            adContainer.postDelayed({
                loadSplashAdOnUiThread()
            }, 500L)

            if (!UserInfoManager.isLogin(this)) {
                mViewModel.login()
            }
        }
    }

    override fun onReadyToLoad() {
        onWaitForNetwork()
    }

    override fun onLaunchEvent() {
        UMengClickAgentUtil.onEvent("launch_splash")
    }

    override fun onAdsInit() {
        ProjectConfig.config.setIsInitialized()
        Tools.setAdInit()

        // 标记广告已初始化

        MMKVUtil.save("id", AdSdkManager.userId())

    }

    override fun onPolicyCheck() {
        // 处理隐私政策
        if (!UserInfoManager.isLogin(this)) {
            // Shown only when no user is logged in. Agreeing stores the policy flag and
            // initialises the ad SDK and its privacy setup; declining finishes the activity.
            DialogHelper.showNewAgreementDialog(
                this,
                newVersion = true,
                isLogin = true,
                {
                    CacheUtil.updateSharedPreferences(this, "policy:agree", "agree")
                    AdSdkManager.init(application,this@SplashActivity)
                    LibAdUtils.libAdInitPrivacy(application)
                },
                { finish() }
            )
        }
    }

    override fun onBackPressed() {
    }

    override fun onDestroy() {
        progressAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        // Dropping queued messages stops a pending retry from loading an ad after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.removeMessages(1)
        LoadingUtils.closeDialog()
        loginFailDialog?.dismiss()
        // Cancelling the timer ends polling, so no further ticks schedule an ad load or a login.
        pollTimer?.cancel()
        AdSdkManager.release()
        super.onDestroy()
    }

    private fun navigateToMain() {
        // Run on the main thread because login callbacks call this method; the fade transition
        // replaces the default one after finish.
        runOnUiThread {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun startProgressAnimation() {
        progressAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        progressAnimator = ObjectAnimator.ofInt(
            mDataBinding.includeProgress.progressBar,
            "progress",
            0,
            100
        ).apply {
            duration = 5000
            repeatCount = android.animation.ObjectAnimator.INFINITE
            start()
        }
    }

    companion object
}
