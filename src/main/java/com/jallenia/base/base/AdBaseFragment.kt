package com.jallenia.base.base

import androidx.databinding.ViewDataBinding

/**
 * The base of the tab pages that show ads; the ads themselves are asked of the hosting
 * [AdBaseActivity].
 */
abstract class AdBaseFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseFragment<VM, DB>()
