/*
 * Shows the battery protector screen under a transparent status bar, and the back control closes
 * it.
 */
package com.jallenia.walke.ui.activity

import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityBatteryProtectBinding
import com.gyf.immersionbar.ImmersionBar

/**
 * 电池保护器
 */
class BatteryProtectActivity : AdBaseActivity<BaseViewModel<*>, ActivityBatteryProtectBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_battery_protect
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()

        // The back control only finishes this activity.
        mDataBinding.back.setOnClickListener {
            finish()
        }
    }


}
