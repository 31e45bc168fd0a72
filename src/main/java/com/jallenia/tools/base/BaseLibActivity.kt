package com.jallenia.tools.base

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.jallenia.ad.SQAdManager

/**
 * The base of the tools library's screens: sets [getLayoutId] as the content view, makes the view
 * model of [getViewModel], then runs [initView], [initDataObserver] and [loadData]. The caller's
 * "darkID" extra says whether the status bar text is dark ([darkFront]).
 */
abstract class BaseLibActivity<VM : BaseViewModel<*>> : AppCompatActivity() {

    protected var darkFront: Boolean = false
    lateinit var mViewModel: VM

    abstract fun getLayoutId(): Int
    /** The plain [BaseViewModel] unless a screen needs its own. */
    @Suppress("UNCHECKED_CAST")
    open fun getViewModel(): Class<VM> = BaseViewModel::class.java as Class<VM>
    open fun initDataObserver() {}
    abstract fun initView()
    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read before setContentView and initView so subclasses can use darkFront there. A
        // missing extra counts as false.
        darkFront = intent.getBooleanExtra("darkID", false)
        setContentView(getLayoutId())
        // The view model must exist before initView, which may use mViewModel. ViewModelProvider
        // keeps the same instance across configuration changes.
        mViewModel = ViewModelProvider(this)[getViewModel()]
        // The views are set up first, then observers, then loading, so data arriving from loadData
        // finds both in place.
        initView()
        initDataObserver()
        loadData()
    }

    /** Loads a feed ad into [container]. */
    fun adStartFeed(container: ViewGroup) = SQAdManager.loadFeed(this, container) {}

    fun adStartInterstitial() = SQAdManager.showInterstitial(this) {}

    fun startRewardVideoAD() = SQAdManager.showRewardVideo(this, {}, {}, {})
}
