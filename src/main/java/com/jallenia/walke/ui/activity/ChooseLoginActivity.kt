/*
 * Presents a login choice screen where phone or WeChat login starts only after an agreement box is
 * ticked, or after the user confirms a dialog that ticks it for them. initView sets the status bar
 * and a package-specific title, then bindViews looks up the views and wires the listeners.
 * onResume re-enables WeChat login and builds the agreement text with two clickable links. It also
 * closes the screen once the stored user token differs from the one read in initView.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityChooseLoginBinding
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppStyle
import unnamed.WxLoginHelper

class ChooseLoginActivity : AdBaseActivity<BaseViewModel<*>, ActivityChooseLoginBinding>() {

    /**
     * Set to false once a WeChat request starts and back to true in every onResume; it works
     * together with WxLoginHelper.isRequesting to block repeated requests.
     */
    private var wechatLoginAllowed = true
    /**
     * Token snapshot taken in initView; onResume compares the current stored token against it.
     */
    private var userToken = ""
    private lateinit var wechatLoginLayout:RelativeLayout

    private lateinit var phoneLoginLayout:View
    private lateinit var ivClose:ImageView

    override fun getLayoutId(): Int = R.layout.activity_choose_login


    /**
     * Must run before initListener, which reads these lateinit fields; initView calls it after the
     * status bar setup.
     */
    private fun bindViews(){
        phoneLoginLayout = findViewById(R.id.rl_phone_login)
        ivClose = findViewById(R.id.iv_close)
        wechatLoginLayout = findViewById(R.id.rl_wechat_login)
        initListener()
    }

    private fun initListener() {
        // The selected state of this image stands for accepting the agreement, and each tap flips
        // it.
        mDataBinding.ivAgreement.clickDelay {
            it.isSelected = !it.isSelected
        }

        phoneLoginLayout.clickDelay {
            if (!mDataBinding.ivAgreement.isSelected) {
                // The dialog's confirm callback marks the box selected before opening phone login,
                // so both branches reach the same screen.
                DialogHelper.showAgreementDialogAsk(this) {
                    mDataBinding.ivAgreement.isSelected = true
                    val intent = Intent(this, PhoneLoginActivity::class.java)
                    startActivity(intent)


                }
            } else {
                val intent = Intent(this, PhoneLoginActivity::class.java)
                startActivity(intent)
            }

        }

        wechatLoginLayout.clickDelay {
            if (!mDataBinding.ivAgreement.isSelected) {
                DialogHelper.showAgreementDialogAsk(this) {
                    // Skips only when a request is in flight and this screen already started one
                    // since the last resume; either condition alone still lets the login proceed.
                    if (WxLoginHelper.isRequesting && !wechatLoginAllowed) return@showAgreementDialogAsk
                    WxLoginHelper().login("choose")
                    wechatLoginAllowed = false
                }
            } else {
                if (WxLoginHelper.isRequesting && !wechatLoginAllowed) return@clickDelay
                WxLoginHelper().login("choose")
                wechatLoginAllowed = false
            }

        }

        ivClose.clickDelay {
            finish()
        }
    }

    override fun initView() {
        if (AppStyle.isRedStyle() )ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        }
        bindViews()

        userToken = UserInfoManager.getUserToken(this)
        // One package shows the bare app name, two prefix it with a fixed welcome phrase, and all
        // others fill the login_title format with the app name.
        when {
            "com.csxc.chargewelfare" == packageName -> {
                mDataBinding.tvTitle.text = getString(com.qq.e.R.string.app_name)
            }

            "com.bjsk.chargetreasure" == packageName || "com.csch.chargeprofit" == packageName -> {
                mDataBinding.tvTitle.text =
                    String.format("欢迎使用%s",getString(com.qq.e.R.string.app_name))
            }

            else -> {
                mDataBinding.tvTitle.text =
                    String.format(
                        getString(R.string.login_title),
                        getString(com.qq.e.R.string.app_name)
                    )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        wechatLoginAllowed = true
        // Leave this screen once a login elsewhere has changed the stored token
        launch {
            // Runs on every resume, so coming back with a new token closes this screen after 800
            // ms.
            delay(800)
            if (userToken != UserInfoManager.getUserToken(this@ChooseLoginActivity) ){
                finish()
            }
        }
        // The first matching style wins, so the base theme takes precedence over red and orange.
        val color = when {
            AppStyle.isBaseThemeStyle() -> resources.getColor(com.jallenia.base.R.color.colorTheme)
            AppStyle.isRedStyle() -> Color.parseColor("#FA2D34")
            AppStyle.isOrangeStyle() -> Color.parseColor("#FF3F1E")
            else -> resources.getColor(R.color.login_agreement)
        }
        // Offsets count characters in the chosen text, and ends are exclusive. The red/orange text
        // has a six-character lead-in, so the first bracketed title spans 6 to 12. The other text
        // has a five-character lead-in, giving 5 to 11.
        val serviceStart = if (AppStyle.isRedStyle()||AppStyle.isOrangeStyle()) 6  else 5
        val serviceEnd = if (AppStyle.isRedStyle()||AppStyle.isOrangeStyle()) 12 else 11
        val text = if (AppStyle.isRedStyle()||AppStyle.isOrangeStyle())
            "已阅读并同意《服务条款》《隐私政策》"
        else
            "勾选并同意《服务条款》和《隐私政策》"
        val ss = SpannableStringBuilder(text)
        ss.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                // The channel string is appended directly to the package's service-terms URL.
                intent.putExtra(
                    "url",
                    ApplicationEnum.getServiceTermUrl(packageName) + AppInfo.getChannel()
                )
                startActivity(intent)
            }

            // Removes the default link underline and applies the style color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = color
            }
        },serviceStart, serviceEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // In both texts the second bracketed title spans 12 to 18, so these offsets are fixed.
        ss.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    ApplicationEnum.getPrivacyAgreeUrl(packageName) + AppInfo.getChannel()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = color
            }
        },12,18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.text = ss
    }

    /**
     * This screen observes no data.
     */
    override fun initDataObserver() {
    }

}
