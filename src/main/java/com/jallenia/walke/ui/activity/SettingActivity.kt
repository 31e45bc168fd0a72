/*
 * Settings screen that looks up its rows by view ID, shows version and channel text, and opens
 * agreement pages, the personal page, an update prompt and the logout flows. initView is the entry
 * point: it sets up the status bar, then runs initViews before initListener, then creates
 * loginPresenter. Account-only rows are shown only when the stored user info is valid. Logout and
 * account cancellation go through loginPresenter with callbacks bound to this activity, which
 * relaunch MainActivity.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.UpdateAppBean
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivitySettingBinding
import com.csch.chargeprofit.R
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppConfig
import unnamed.DialogUtils
import unnamed.PayMode
import unnamed.ToastUtils2

class SettingActivity:AdBaseActivity<BaseViewModel<*>, ActivitySettingBinding>() {

    private lateinit var privacyView: View
    private lateinit var serviceView: View
    private lateinit var personalView: View
    private lateinit var backImage: ImageView
    private lateinit var clearCacheView: View
     private lateinit var loginOutView: TextView
     private lateinit var redDotView: ImageView
    private lateinit var checkUpdateView: View
     private lateinit var cancelAccountView: TextView
    private lateinit var channelView: TextView
    private lateinit var loginPresenter:LoginPresenter
    /**
     * Read by the check-update row; a status of 1 opens the update dialog.
     */
    private var updateAppBean: UpdateAppBean? = null

    /**
     * No observers are registered; the screen reads its state directly from AppInfo, AppConfig and
     * UserInfoManager.
     */
    override fun initDataObserver() {

    }

    override fun getLayoutId() = R.layout.activity_setting

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        channelView=findViewById(R.id.tv_channel)
        // Recharge mode splits version and channel across two views, e.g. tvVersion "V1.2" and
        // channel "abc"; other modes join them in one view as "V1.2 abc".
        if (AppConfig.payMode() == PayMode.recharge) {
            mDataBinding.tvVersion.text = "V${AppInfo.version}"
            channelView.text = AppInfo.channel
        } else {
            channelView.text = "V${AppInfo.version} ${AppInfo.channel}"
        }
        backImage=findViewById(com.jallenia.base.R.id.iv_back)
        personalView=findViewById(R.id.rl_personal)
        // The divider comes from the ad module's resources and is shown or hidden together with
        // the personal row.
        val dividerView = findViewById<View>(com.jallenia.ad.R.id.view_divider)
        clearCacheView=findViewById(R.id.rl_clear_cache)
        checkUpdateView=findViewById(R.id.rl_check_update)
        redDotView=findViewById(R.id.iv_red)
        loginOutView=findViewById(R.id.tv_login_out)
        cancelAccountView=findViewById(R.id.tv_zhuxiao)
        privacyView=findViewById(R.id.rl_yinsi)
        serviceView=findViewById(R.id.rl_fuwu)
        // A valid value of 0 hides cancel, logout, personal and the divider; any other value shows
        // all four.
        if (UserInfoManager.getUserInfo(this).valid==0){
            cancelAccountView.visibility=View.GONE
            loginOutView.visibility=View.GONE
            personalView.visibility=View.GONE
            dividerView.visibility=View.GONE
        }else{
            personalView.visibility=View.VISIBLE
            dividerView.visibility=View.VISIBLE
            cancelAccountView.visibility=View.VISIBLE
            loginOutView.visibility=View.VISIBLE
        }
    }

    override fun initView() {
        //配置状态栏
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        }
        // initViews must run first, because initListener reads the lateinit views and would throw
        // UninitializedPropertyAccessException otherwise.
        initViews()
        initListener()
        // Creating it after the listeners works because it is only read inside click handlers,
        // which run after initView returns.
        loginPresenter=LoginPresenter()

        //配置状态栏
        if (AppConfig.useImmersionBar()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }


    }

    private fun initListener(){
        privacyView.clickDelay {
            val personIntent = Intent(this@SettingActivity, WebViewActivity::class.java)
            personIntent.putExtra(
                "url",
                ApplicationEnum.getPrivacyAgreeUrl(packageName) + AppInfo.channel
            )
            startActivity(personIntent)
        }
        serviceView.clickDelay {
            val personIntent = Intent(this@SettingActivity, WebViewActivity::class.java)
            personIntent.putExtra(
                "url",
                ApplicationEnum.getServiceTermUrl(packageName) + AppInfo.channel
            )
            startActivity(personIntent)
        }
        personalView.clickDelay {
            val personIntent = Intent(this@SettingActivity, PersonalActivity::class.java)
            startActivity(personIntent)
        }
        backImage.clickDelay {
            finish()
        }
        clearCacheView.clickDelay {
            ToastUtils2.showToast("清除成功")
        }

        checkUpdateView.clickDelay {
            // A null updateAppBean fails this check, so the click does nothing.
            if (updateAppBean?.status==1){
                DialogUtils.showConfirmDialog(this,"检查更新","有新版本更新，是否更新","取消","更新",{

                },{
                    ToastUtils2.showToast("当前已是最新版本")
                })
            }
        }

        loginOutView.clickDelay {
            // Logout passes LogoutRestartCallback, which relaunches MainActivity without a toast.
            loginPresenter.logout(this, LogoutRestartCallback(this@SettingActivity))
        }

        // Cancellation asks for confirmation first; only the first lambda calls logoutUser with
        // LogoutCallback, and the second does nothing.
        cancelAccountView.clickDelay {
            DialogUtils.showConfirmDialog(this,"温馨提示","账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                "注销","取消",{
                    loginPresenter.logoutUser(this, LogoutCallback(this@SettingActivity))
                },{

                })
        }
    }
}
