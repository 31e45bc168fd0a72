/*
 * Shows the signed-in user's profile and lets the user bind a phone number or WeChat, open the
 * privacy and service agreement pages, or log out. initView binds the views, fills them from
 * UserInfoManager, attaches the click handlers and creates the LoginPresenter. onResume fills the
 * views again, so bind status and profile data are re-read whenever the screen comes back to the
 * foreground. Every view field is lateinit and is set in bindViews, so bindViews has to run before
 * anything else touches them.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityPersonalBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.gyf.immersionbar.ImmersionBar

import unnamed.PayMode
import unnamed.ProjectConfig
import unnamed.WxLoginHelper

class PersonalActivity : AdBaseActivity<BaseViewModel<*>, ActivityPersonalBinding>() {
    private lateinit var ivBack: ImageView
    private lateinit var civHead: CircleImageView
    private lateinit var tvName: TextView
    private lateinit var tvCode: TextView
    private lateinit var rlPhone: View
    private lateinit var tvPhoneStatus: TextView
    private lateinit var rlWechat: View
    private lateinit var tvWechatStatus: TextView
    private lateinit var rlYinsi: View
    private lateinit var rlFuwu: View
    private lateinit var tvLoginOut: TextView

    private lateinit var presenter: LoginPresenter

    override fun initView() {
        // This transparent status bar with dark font is applied only for this one package name,
        // before the views are bound.
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init()
        }

        // bindViews must come first because refreshUserInfo and initListener read the lateinit
        // view fields. The presenter is assigned after refreshUserInfo, which still works because
        // only the logout click lambda reads it.
        bindViews()
        refreshUserInfo()
        initListener()
        presenter = LoginPresenter()
        // A second dark-font status bar setup, chosen by the project config rather than by the
        // package name.
        if (ProjectConfig.isDarkStatusBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init()
        }

    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    //点击监听
    private fun initListener() {
        ivBack.clickDelay {
            finish()
        }
        // A value of 1 means the phone is already bound, so in that case tapping the row does
        // nothing.
        rlPhone.clickDelay {
            if (UserInfoManager.getUserInfo(this@PersonalActivity).bindMobile !=1){
                var i= Intent(this@PersonalActivity,PhoneLoginActivity::class.java)
                startActivity(i)
            }

        }
        rlWechat.clickDelay {
            // As with the phone row, WeChat login starts only when bindWechat is not 1.
            if (UserInfoManager.getUserInfo(this@PersonalActivity).bindWechat !=1){
                startWechatLogin()
            }

        }
        rlYinsi.clickDelay {
            val i = Intent(this@PersonalActivity,WebViewActivity::class.java)
            // The channel string is appended straight onto the end of the package-specific
            // agreement URL.
            i.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(packageName)+ AppInfo.getChannel())
            startActivity(i)
        }
        rlFuwu.clickDelay {
            val i = Intent(this@PersonalActivity,WebViewActivity::class.java)
            i.putExtra("url", ApplicationEnum.getServiceTermUrl(packageName)+AppInfo.getChannel())
            startActivity(i)
        }

    }

    //微信登录，绑定用户
    private fun startWechatLogin() {
        // The argument is passed as given to WxLoginHelper.login.
        WxLoginHelper().login("person")
    }

    //显示用户信息
    private fun refreshUserInfo() {
        // With no avatar URL the default head icon is shown. Otherwise Glide loads the URL, but it
        // is skipped once the activity is destroyed.
        if (TextUtils.isEmpty(UserInfoManager.getUserInfo(this).headimgurl)){
            civHead.setImageResource(R.drawable.icon_my_default_head)
        }else{
             if (!isDestroyed) {
                 Glide.with(this).load(UserInfoManager.getUserInfo(this).headimgurl).into(civHead)
             }
        }
        // A null or empty nickname falls back to a fixed default name.
        tvName.text = if (UserInfoManager.getUserInfo(this).nickname.isNullOrEmpty()) "充电用户" else UserInfoManager.getUserInfo(this).nickname
        tvCode.text = UserInfoManager.getUserInfo(this).inviteCode

        // When bound, the label reads "已绑定" and its compound drawables are cleared. When unbound,
        // chargetreasure pay mode shows "未绑定" in grey, and any other mode shows "去绑定".
        if (UserInfoManager.getUserInfo(this).bindMobile == 1){
            tvPhoneStatus.text = "已绑定"
            tvPhoneStatus.setCompoundDrawables(null,null,null,null)
        }else{
            if (ProjectConfig.getPayMode()== PayMode.chargetreasure){
                tvPhoneStatus.text = "未绑定"
                tvPhoneStatus.setTextColor(resources.getColor(R.color.cAEB6C3))
            }else{
                tvPhoneStatus.text = "去绑定"
            }
        }
        if (UserInfoManager.getUserInfo(this).bindWechat == 1){
            tvWechatStatus.text = "已绑定"
            tvWechatStatus.setCompoundDrawables(null,null,null,null)
        }else{
            if (ProjectConfig.getPayMode()== PayMode.chargetreasure){
                tvWechatStatus.text = "未绑定"
                tvWechatStatus.setTextColor(resources.getColor(R.color.cAEB6C3))
            }else{
                tvWechatStatus.text = "去绑定"
            }
        }

        // After logout succeeds, every activity is finished and MainActivity is started with
        // FLAG_ACTIVITY_NEW_TASK, so the app reopens on its main page.
        tvLoginOut.clickDelay { //注销登录后重新打开主页
            presenter.logout(this){
                ActivityUtil.finishAll()
                val intent = Intent(this, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    //绑定控件
    private fun bindViews() {
        // The ids come from three different R classes: the base module, the app, and the ad
        // module.
        ivBack = findViewById(com.jallenia.base.R.id.iv_back)
        civHead = findViewById(R.id.civ_head)
        tvName = findViewById(com.jallenia.ad.R.id.tv_name)
        tvCode = findViewById(R.id.tv_code)
        rlPhone = findViewById(R.id.rl_phone)
        tvPhoneStatus =findViewById(R.id.tv_phone_status)
        rlWechat = findViewById(R.id.rl_wechat)
        tvWechatStatus =findViewById(R.id.tv_wechat_status)
        rlYinsi = findViewById(R.id.rl_yinsi)
        rlFuwu = findViewById(R.id.rl_fuwu)
        tvLoginOut = findViewById(R.id.tv_login_out)
    }

    override fun getLayoutId(): Int = R.layout.activity_personal

    override fun initDataObserver() {
    }



}
