/*
 * Shows a dish from the tools_foods string array, picked again at random on each tap of the pick
 * button.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay
import kotlin.random.Random

/** 今天吃什么: each tap picks a dish at random from the list. */
class TodayEatWhatActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(context: Context, darkId: Boolean?) {
            context.startActivity(Intent(context, TodayEatWhatActivity::class.java).putExtra("darkID", darkId))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_today_eat_what

    override fun initView() {
        findViewById<View>(R.id.iv_back).clickDelay { finish() }
        // Loaded once; nextInt(size) gives an index from 0 to size − 1, so each dish is equally
        // likely and the same one can come up twice in a row.
        val foods = resources.getStringArray(R.array.tools_foods)
        findViewById<View>(R.id.btn_pick).clickDelay {
            findViewById<TextView>(R.id.tv_food).text = foods[Random.nextInt(foods.size)]
        }
    }
}
