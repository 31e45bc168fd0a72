/*
 * Collects free-text feedback. initView wires a back button and a submit button, and when the
 * optional tv_count view exists, a TextWatcher keeps it showing the typed length out of 200.
 * Submitting only checks that the text is non-empty, shows a toast and closes the screen.
 */
package com.jallenia.walke.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar

import unnamed.BuildConfig
import unnamed.ToastUtils2

class FeedBackActivity : AdBaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {

    private var tvCount : TextView? = null

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initDataObserver() {
    }

    override fun initView() {
        // Both status-bar setups can run: the isYT one first, then the one for a single package
        // name, whose init is applied last.
        if(BuildConfig.isYT){
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        //特定包名下设置状态栏样式
        if(this.packageName == "com.csxm.chargewealth"){
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        }
        mDataBinding.apply {
            ivBack.setOnClickListener { onBackClick(it) }
            btnSubmit.setOnClickListener { onSubmitClick(it) }
        }

        try {
            // The id comes from another module's resource set; if no such view is found, tvCount
            // stays null and the counter watcher is never added.
            tvCount = findViewById(com.jallenia.ad.R.id.tv_count)
        }catch (ignoreE : Exception){

        }

        tvCount?.run {
            mDataBinding.et.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                   val currentStr  =  s.toString()
                    tvCount?.let {
                        // Example: typing 12 characters shows 12/200; the watcher only displays
                        // the count and does not limit input.
                        it.text = String.format("%s/200",currentStr.length)
                    }
                }
            })
        }

    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    private fun onSubmitClick(it: View) {
        // Only a completely empty field is refused; text made only of spaces counts as filled in.
        if(mDataBinding.et.text.toString().isEmpty()){
            ToastUtils2.show("还没有填写哦")
        }else{
            ToastUtils2.show("感谢您的反馈")
            onBackPressed()
        }
    }
}
