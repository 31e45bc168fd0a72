/*
 * Shows the account page: login state, avatar, nickname, invite code, point and money totals and a
 * double-points switch, all read from the cached user info in UserInfoManager. Clicks open other
 * screens, share the app or copy text. initView binds the views, fills them, attaches listeners
 * and records the user token. onResume repeats that setup when the stored token differs from the
 * recorded one, resets ad state on a date change, reloads the feed ad and refreshes the totals
 * through the presenter. feedAdRequested and lastAdLoadTime throttle the feed ad, and
 * onDestroyView clears the flag so a new view requests its own ad.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.bumptech.glide.Glide
import com.csch.chargeprofit.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ShareData
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.tools.activity.LoanLibActivity
import com.jallenia.tools.activity.WeightConversionActivity
import com.jallenia.tools.wifi.ui.activity.WiFiSafeActivity
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.TodayGasPriceActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.didichuxing.doraemonkit.util.ClipboardUtils
import java.text.DecimalFormat
import unnamed.DeviceState
import unnamed.StartDoubleEvent
import unnamed.EventBus
import unnamed.ShareHelper
import unnamed.ToastUtils2

class MyFragment : AdBaseFragment<BaseViewModel<*>, FragmentMyBinding>() {
    /**
     * Set true once initView has bound, filled and wired the views.
     */
    private var viewInitialized = false

    // 文本视图
    private lateinit var loginButton: TextView
    /**
     * Created in initView; onResume and the double-gold click both call it, so initView must run
     * before either.
     */
    lateinit var presenter: MyFragmentPresenter
    private lateinit var copyInviteButton: TextView
    private lateinit var totalIncomeText: TextView
    private lateinit var moneyText: TextView
    private lateinit var userNameText: TextView
    private lateinit var inviteCodeText: TextView

    // 图像视图
    private lateinit var headImage: CircleImageView
    private lateinit var bannerImage: ImageView
    private lateinit var settingIcon: ImageView

    // 布局视图
    private lateinit var notLoginLayout: LinearLayout
    private lateinit var loginLayout: LinearLayout
    private lateinit var feedbackLayout: RelativeLayout
    private lateinit var withdrawLayout: RelativeLayout
    private lateinit var earnLayout: LinearLayout

    // 其他控件
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private lateinit var doubleSwitch: Switch
    /**
     * Nullable so that loadAd and the ad callback can test for it; it is only assigned in
     * bindViews.
     */
    private var adContainer: LinearLayout? = null
    private lateinit var doubleGoldLayout: RelativeLayout

    // 数据变量
    private var userToken = ""
    /**
     * Holds TimeUtil.getLocalData from the last resume; onResume compares it with the current
     * value to detect a new day.
     */
    private var lastLocalDate = ""
    /**
     * True once a feed ad request has gone out for the current view and day; it turns on the
     * 30-second throttle in loadAd.
     */
    private var feedAdRequested = false
    /**
     * Set on each successful ad load and when a throttled request is allowed through.
     */
    private var lastAdLoadTime: Long = 0

    companion object {
        /**
         * Passes an empty argument bundle, so the fragment reads no arguments.
         */
        fun newInstance(): MyFragment {
            val args = Bundle()
            val fragment = MyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 绑定视图组件
     */
    private fun bindViews() {
        // 绑定视图
        loginButton = mDataBinding.rowText5
        // Each role field is taken from a binding property with a different name, so this block
        // alone ties roles to layout views; onResume runs it again when the token changes.
        settingIcon = mDataBinding.shareIcon
        headImage = mDataBinding.avatarImage
        notLoginLayout = mDataBinding.itemLayout4
        loginLayout = mDataBinding.itemLayout3
        userNameText = mDataBinding.versionText
        inviteCodeText = mDataBinding.rowText4
        copyInviteButton = mDataBinding.rowText3
        totalIncomeText = mDataBinding.rowText2
        moneyText = mDataBinding.rowText1
        bannerImage = mDataBinding.headerIcon
        feedbackLayout = mDataBinding.rowLayout4
        doubleSwitch = mDataBinding.notifySwitch
        adContainer = mDataBinding.itemLayout2
        withdrawLayout = mDataBinding.rowLayout1
        earnLayout = mDataBinding.itemLayout1
        doubleGoldLayout = mDataBinding.rowLayout2

        // earnLayout is the same view as itemLayout1, which initView can also hide when online
        // earning is off.
        if (DeviceState.isRestricted()) {
            earnLayout.visibility = View.GONE
        }
    }

    /**
     * 复制文本到剪贴板
     */
    private fun copyToClipboard(text: String): Boolean {
        // Returns false only when an exception is thrown; a null clipboard manager still returns
        // true without copying anything.
        return try {
            val clipboardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clipData = ClipData.newPlainText("Label", text)
            clipboardManager?.setPrimaryClip(clipData)
            true
        } catch (e: Exception) {
            false
        }
    }


    /**
     * 更新用户信息显示
     */
    @SuppressLint("SetTextI18n")
    private fun updateUserInfoView() {
        // 检查用户登录状态
        val notLoggedIn =
            UserInfoManager.getUserInfo(Utils.app).valid == 0

        // A valid value of 0 counts as logged out, and any other value shows the logged-in layout.
        if (notLoggedIn) {
            // 未登录状态
            headImage.setImageResource(R.drawable.icon_my_default_head)
            loginLayout.visibility = View.GONE
            notLoginLayout.visibility = View.VISIBLE
        } else {
            // 登录状态
            if (TextUtils.isEmpty(
                    UserInfoManager.getUserInfo(
                        Utils.app
                    ).headimgurl
                )
            ) {
                headImage.setImageResource(R.drawable.icon_my_default_head)
            } else {
                // requireContext throws when the fragment is detached, so the avatar loads only
                // while it is added.
                if (isAdded) {
                    Glide.with(requireContext())
                        .load(UserInfoManager.getUserInfo(Utils.app).headimgurl)
                        .into(headImage)
                }
            }
            loginLayout.visibility = View.VISIBLE
            notLoginLayout.visibility = View.GONE

            // 设置用户昵称和邀请码
            userNameText.text =
                UserInfoManager.getUserInfo(Utils.app).nickname ?: ""
            // A null invite code leaves only the label prefix on screen.
            inviteCodeText.text =
                "邀请码：" + (UserInfoManager.getUserInfo(Utils.app).inviteCode ?: "")
        }

        // 更新收入信息
        val decimalFormat = DecimalFormat("#,###")
        // The pattern groups thousands, so a point value of 12345 shows as "12,345" in a locale
        // that uses commas.
        totalIncomeText.text =
            decimalFormat.format(UserInfoManager.getUserInfo(Utils.app).point)
        moneyText.text = UserInfoManager.getUserInfo(Utils.app).money.toString()

        // 设置双倍模式开关状态
        doubleSwitch.isChecked =
            UserInfoManager.getUserInfo(Utils.app).startDoublePoint == 1
    }

    /**
     * 初始化视图组件的点击事件监听器
     */
    private fun initListener() {
        // 登录按钮点击事件
        loginButton.clickDelay {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }

        // 双倍金币点击事件
        doubleGoldLayout.clickDelay {
            // On success the switch is turned on and the seconds the server gives are broadcast as a
            // StartDoubleEvent. The second callback re-reads the cached user info into the views.
            presenter.startDoubleMode(activity, {
                // Sets the switch directly; updateUserInfoView would set it again from the cached
                // startDoublePoint value.
                doubleSwitch.isChecked = true
                EventBus.getDefault().post(StartDoubleEvent(it))
            }, {
                updateUserInfoView()
            })
        }

        // 设置按钮点击事件
        settingIcon.clickDelay {
            startActivity(Intent(activity, SettingActivity::class.java))
        }

        // 复制邀请码按钮点击事件
        copyInviteButton.clickDelay {
            val inviteCode = UserInfoManager.getUserInfo(Utils.app).inviteCode
            // The boolean result is not checked, so the toast appears even when the copy returns
            // false.
            copyToClipboard(inviteCode)
            ToastUtils2.show("复制成功")
        }

        // 未登录布局点击事件
        notLoginLayout.clickDelay {
            startActivity(Intent(activity, ChooseLoginActivity::class.java))
        }

        // 已登录布局点击事件
        loginLayout.clickDelay {
            startActivity(Intent(activity, PersonalActivity::class.java))
        }

        //客服点击
        mDataBinding.messageIcon.clickDelay() {
            // A new dialog is built on each click; both of its buttons dismiss it.
            val dialog = Dialog(requireContext(), R.style.NewADDialogStyle)
            val root = LayoutInflater.from(requireContext()).inflate(
                R.layout.dialog_kefu,
                null
            )

            root.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                // Copies this fixed string rather than anything read from the user info.
                ClipboardUtils.copyText("1000000000")
                ToastUtils2.show("复制成功!")
                dialog?.dismiss()
            }

            root.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                dialog?.dismiss()
            }
            dialog.setContentView(root)
            dialog.show()
        }

        // 反馈布局点击事件
        feedbackLayout.clickDelay {
            startActivity(Intent(activity, FeedBackActivity::class.java))
        }

        // 提现布局点击事件
        withdrawLayout.clickDelay {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }

        // 提现按钮点击事件
        mDataBinding.titleText.clickDelay {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }

        //重量换算工具
        mDataBinding.rowLayout6.clickDelay() {
            // Starts the tool screen with a null second argument.
            WeightConversionActivity.startActivity(requireContext(), null)
        }

        //今日油价
        mDataBinding.rowLayout5.clickDelay() {
            startActivity(Intent(activity, TodayGasPriceActivity::class.java))
        }

        //房贷工具
        mDataBinding.rowLayout3.clickDelay() {
            LoanLibActivity.startActivity(requireActivity(), null)
        }

        // WiFi安全工具
        mDataBinding.itemLayout5.clickDelay {
            WiFiSafeActivity.startActivity(requireActivity(), true)
        }

        // 横幅图片点击事件
        bannerImage.clickDelay {
            // Both share handlers build the same ShareData, with the app name and URL looked up by
            // package name, and call share with false.
            val shareHelper = ShareHelper()
            val shareData =
                ShareData().apply {
                    description = "每天走几步就能挣钱，健康收益两不误"
                    title = "我在" + ApplicationEnum.getAppName(Utils.app.packageName) + "App每天挣几十，你也一起来赚零花钱吧!"
                    url = ApplicationEnum.getShareUrl(Utils.app.packageName)
                }

            shareHelper.share(false, shareData)
        }

        // 拉人图片点击事件
        mDataBinding.settingsIcon.clickDelay {
            val shareHelper = ShareHelper()
            val shareData =
                ShareData().apply {
                    description = "每天走几步就能挣钱，健康收益两不误"
                    title = "我在" + ApplicationEnum.getAppName(Utils.app.packageName) + "App每天挣几十，你也一起来赚零花钱吧!"

                    url = ApplicationEnum.getShareUrl(Utils.app.packageName)
                }
            shareHelper.share(false, shareData)
        }

        // 用户头像点击事件
        headImage.clickDelay {
            // Uses the same valid == 0 test as updateUserInfoView to choose between the login and
            // profile screens.
            if (UserInfoManager
                    .getUserInfo(Utils.app).valid == 0
            ) {//未登录
                startActivity(Intent(context, ChooseLoginActivity::class.java))
            } else {
                startActivity(Intent(context, PersonalActivity::class.java))
            }
        }
    }

    private fun loadAd() {
        // When ads are off in the config, nothing is requested and the throttle fields stay
        // unchanged.
        if (!ProjectConfig.config.isShowAd) return
        // 已经加载了广告，且在30s之内，不再请求广告
        if (feedAdRequested) {
            // Example: a call 10 s after the last recorded load returns here; a call 40 s after it
            // stamps the current time and requests again. The throttle is skipped until the first
            // request sets feedAdRequested.
            if (System.currentTimeMillis() - lastAdLoadTime < 30000) {
                return
            }
            lastAdLoadTime = System.currentTimeMillis()
        }
        // Checked after the throttle, so a throttled call returns before this test is reached.
        if (!isAdded || adContainer == null) {
            return
        }
        feedAdRequested = true


        (activity as MainActivity).loadFeedAd(
            adContainer,
            "",
            false,
            object : SQFeedAdListener {
                override fun onSingleLoaded(ad: View) {
                    lastAdLoadTime = System.currentTimeMillis()
                    // Clears the container first so that only one ad view is shown;
                    // removeFromParent is needed because Android throws when a view that already
                    // has a parent is added.
                    getAdContainer()?.removeAllViews()
                    ViewUtil.removeFromParent(ad)
                    getAdContainer()?.addView(ad)
                    getAdContainer()?.let { ViewUtil.show(it) }
                }

                override fun onAdLoadedFail() {
                    // Trace: after a first request fails, feedAdRequested is true and
                    // lastAdLoadTime is still 0, so this retry passes the throttle and stamps the
                    // time. A second failure within 30 s then returns at the throttle.
                    loadAd()
                }

            }
        )
    }

    /**
     * Gives the anonymous ad listener the current container.
     */
    fun getAdContainer(): LinearLayout? = adContainer

    override fun getLayoutId() = R.layout.fragment_my

    /**
     * No observers are registered; data comes through presenter callbacks and the cached user
     * info.
     */
    override fun initDataObserver() {


    }


    override fun initView() {
        // Created before anything else, because the listeners and onResume use it.
        presenter = MyFragmentPresenter()
        // 初始化组件和状态
        bindViews()
        updateUserInfoView()
        initListener()
        viewInitialized = true


        // Recorded after the views are filled, so onResume only redoes the setup when the account
        // has changed since then.
        userToken = UserInfoManager.getUserToken(requireContext())


        // itemLayout1 is the same view as earnLayout, which bindViews may already have hidden.
        if (!ProjectConfig.config.isShowOnlineEarning) {
            mDataBinding.onlineEarningLayout.visibility = View.GONE
            mDataBinding.itemLayout1.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Clearing the flag lets the next view's first loadAd skip the 30-second throttle.
        super.onDestroyView()
        // 重置信息流广告请求状态
        feedAdRequested = false
    }

    override fun onResume() {
        super.onResume()

        // 用户token变化时重新设置数据
        if (UserInfoManager.getUserToken(requireContext()) != userToken) {
            // Binding, filling and listener setup run again when the stored token no longer
            // matches the recorded one, for example after a login or logout on another screen.
            bindViews()
            updateUserInfoView()
            initListener()
        }


        // Stored after the comparison so that the next resume compares against this account.
        userToken = UserInfoManager.getUserToken(requireContext())


        // 跨日后重置广告状态
        if (lastLocalDate != TimeUtil.getLocalData()) {
            // Also resets the interstitial helper, so both ad types start fresh on a new day.
            feedAdRequested = false
            InterstitialAdUtil.reset()
        }
        // Runs after any date reset, so on a new day the cleared flag lets the request skip the
        // throttle.
        loadAd()

        // Fills the views from the cached user info first; the presenter callback below then
        // overwrites the two totals with the fetched values.
        updateUserInfoView()
        lastLocalDate = TimeUtil.getLocalData()

        presenter.getEarnGoldData {
            // 更新收入信息
            val decimalFormat = DecimalFormat("#,###")
            // point is converted to Long before formatting, and the same grouping pattern as
            // updateUserInfoView is used.
            totalIncomeText.text =
                decimalFormat.format(it.point.toLong())
            moneyText.text = it.money.toString()
        }
    }

    override fun onStop() {
        super.onStop()
        // Recording the token at stop means that a login or logout on another screen shows up as a
        // mismatch on the next resume.
        userToken = UserInfoManager.getUserToken(requireContext())
    }
}
