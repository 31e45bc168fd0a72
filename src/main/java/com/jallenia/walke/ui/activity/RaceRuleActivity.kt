/*
 * Rules screen whose only behavior is closing itself when the back icon is tapped. getLayoutId
 * supplies the layout, and initView wires the back icon.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.ImageView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityRaceRuleBinding

/**
 * 规则界面
 *
 */
class RaceRuleActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityRaceRuleBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_race_rule
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackClick(it)
        }
    }

    /**
     * Ignores the clicked view and simply finishes the activity.
     */
    private fun onBackClick(view: View) {
        finish()
    }
}
