package com.jallenia.base.base

import android.view.ViewGroup
import com.csch.chargeprofit.R
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding

/** A screen on [AdBaseActivity] with the app's splash progress layout and its checked-in binding. */
class LoadingActivity : AdBaseActivity<BaseViewModel<*>, IncludeSplashLayoutLoadingBinding>() {
    val binding get() = mDataBinding
    /** What initView found: the bound progress bar's maximum. */
    var maxSeenInInitView = -1

    override fun getLayoutId() = R.layout.include_splash_layout_loading
    override fun initView() {
        // Read here to prove mDataBinding is bound before initView runs. It stays -1 if initView
        // never ran.
        maxSeenInInitView = mDataBinding.progressBar.max
    }
    override fun initDataObserver() {}
    /**
     * The root is cast because the splash needs a ViewGroup to draw into.
     */
    fun container(): ViewGroup = mDataBinding.root as ViewGroup

}
