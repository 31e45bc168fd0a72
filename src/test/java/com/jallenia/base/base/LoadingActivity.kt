package com.jallenia.base.base

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.csch.chargeprofit.R
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBinding
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBindingImpl

/** A screen on [AdBaseActivity] with the app's splash progress layout and its checked-in binding. */
class LoadingActivity : AdBaseActivity<BaseViewModel<*>, IncludeSplashLayoutLoadingBinding>() {
    val binding get() = mDataBinding
    /** What initView found: the bound progress bar's maximum. */
    var maxSeenInInitView = -1

    override fun getLayoutId() = R.layout.include_splash_layout_loading
    override fun initView() {
        maxSeenInInitView = mDataBinding.progressBar.max
    }
    override fun initDataObserver() {}
    fun container(): ViewGroup = mDataBinding.root as ViewGroup

    companion object {
        /**
         * The app's mapper (com.jallenia.walke.DataBinderMapperImpl) lists every layout and compiles
         * only once all their bindings exist; until then this hands DataBindingUtil the entry of
         * this one layout, as that mapper does.
         */
        fun mapLayout() {
            val field = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
            (field.get(null) as MergedDataBinderMapper).addMapper(object : DataBinderMapper() {
                override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
                    if (layoutId == R.layout.include_splash_layout_loading) IncludeSplashLayoutLoadingBindingImpl(c, view) else null
                override fun getDataBinder(c: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
                override fun getLayoutId(tag: String?) =
                    if (tag == "layout/include_splash_layout_loading_0") R.layout.include_splash_layout_loading else 0
                override fun convertBrIdToString(localId: Int): String? = null
            })
        }
    }
}
