/*
 * Phone-number login screen: the user requests an SMS code, then submits the number and code
 * through PhoneLoginActivityPresenter, and the screen closes when login succeeds. initView reads
 * the "from" extra, binds views and wires listeners before it creates the presenter. The click
 * handlers only reach the presenter when tapped. The resend timer works by codeView.postDelayed
 * calling startCountdown again once per second, and it shares countdownSeconds and countingDown
 * with the code button's handler. codeRequested keeps the login button blocked until a code send
 * has succeeded.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.PhoneLoginActivityPresenter
import com.jallenia.base.util.PhoneFormatCheckUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityPhoneLoginBinding
import unnamed.ToastUtils2

class PhoneLoginActivity :
    AdBaseActivity<BaseViewModel<*>, ActivityPhoneLoginBinding>() {
    private lateinit var backView: ImageView
    private lateinit var phoneEditText: EditText
    private lateinit var codeEditText: EditText
    private lateinit var codeView: TextView
    private lateinit var loginLayout: RelativeLayout
    private lateinit var titleView: TextView
    /**
     * Set only in the send-success callback; the login handler refuses to continue while it is
     * false.
     */
    private var codeRequested = false
    /**
     * True from the moment a send is issued until that send fails or the countdown reaches zero.
     */
    private var countingDown = false
    private lateinit var presenter: PhoneLoginActivityPresenter
    /**
     * Time of the previous code-button click, used to drop clicks that come within 500 ms of each
     * other.
     */
    private var lastClickTime: Long = 0
    /**
     * Read from the "from" intent extra; the value 1 switches the title text in initViews.
     */
    private var fromSource = 0
    /**
     * Seconds left on the resend timer; 60 means idle, so any lower value also blocks the code
     * button.
     */
    private var countdownSeconds = 60



    private fun initViews() {
        backView = findViewById(R.id.iv_back)
        phoneEditText = findViewById(R.id.et_phone)
        codeEditText = findViewById(R.id.et_code)
        codeView = findViewById(R.id.tv_get_code)

        loginLayout = findViewById(R.id.rl_login)
        titleView = findViewById(R.id.tv_title)
        // Depends on fromSource already being read, which initView does before calling this.
        if (fromSource == 1) {
            titleView.text = "绑定手机号"
        }
    }


    /**
     * 开始倒计时
     */
    @SuppressLint("SetTextI18n")
    private fun startCountdown() {
        // Each call shows the current value and then decrements it, so the label runs 60S, 59S …
        // 1S over 60 ticks. The next call sees 0, restores the label and resets both fields so
        // another code can be requested.
        if (countdownSeconds == 0) {
            codeView.text = "获取"
            countingDown = false
            countdownSeconds = 60
        } else {
            codeView.text = "${countdownSeconds}S"
            countdownSeconds--
            // 这里需要继续发送计时操作
            codeView.postDelayed({ onCountdownTick() }, 1000L)
        }
    }

    /**
     * Target of the delayed post; calls startCountdown again, which schedules the following tick.
     */
    private fun onCountdownTick() {
        startCountdown()
    }

    private fun initListener() {
        backView.clickDelay {
            finish()
        }
        codeView.clickDelay {
            // A click within 500 ms of the last one, or while the timer runs (countdownSeconds
            // below 60), is ignored but still refreshes lastClickTime.
            if(System.currentTimeMillis()- lastClickTime < 500 || countdownSeconds<60){
                lastClickTime = System.currentTimeMillis()

            }
            else{
                lastClickTime = System.currentTimeMillis()
                if(!PhoneFormatCheckUtils.isChinaPhoneLegal(phoneEditText.text.toString())){
                    ToastUtils2.show("请输入正确的手机号")
                }
                else{
                    // Covers the gap between issuing the request and its callback, while
                    // countdownSeconds is still 60.
                    if(!countingDown){
                        //请求验证码
                        if(phoneEditText.text.toString().isNotEmpty()){
                            // countingDown blocks further sends from now until the countdown ends.
                            // The countdown starts only in the success callback; a failed send
                            // clears countingDown and leaves countdownSeconds at 60, so the
                            // button is usable again.
                            countingDown = true
                            // In the trailing success lambda the code field becomes focusable and
                            // takes focus, codeRequested is set and the countdown starts.
                            presenter.sendMobileCode(this, phoneEditText.text.toString(), { countingDown = false }){
                                codeEditText.isFocusable= true
                                codeEditText.isFocusableInTouchMode = true
                                codeEditText.requestFocus()
                                codeRequested = true
                                startCountdown()
                            }
                        }
                    }

                }
            }
        }
        loginLayout.clickDelay {
            if(!PhoneFormatCheckUtils.isChinaPhoneLegal(phoneEditText.text.toString())){
                ToastUtils2.show("请输入正确的手机号")
            }
            else{
                // No login attempt is made until at least one code send has succeeded.
                if(!codeRequested){
                    ToastUtils2.show("请先获取短信验证码")
                }else{
                    val verificationCodeLength = codeEditText.text.toString().length
                    if(verificationCodeLength==0){
                        ToastUtils2.show("请输入短信验证码")
                    }
                    else{
                        if(phoneEditText.text.toString().isNotEmpty()){
                            if(codeEditText.text.toString().isNotEmpty()){
                                // The callback closes this screen once login succeeds.
                                presenter.phoneLogin(this,phoneEditText.text.toString(), codeEditText.text.toString()){
                                    finish()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_phone_login
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        // Without the extra, fromSource stays 0 and the default title is kept.
        if (intent.hasExtra("from")) {
            fromSource = intent.getIntExtra("from", 0)
        }
        initViews()
        initListener()
        // The welcome text is rewritten with the app name only when running under this exact
        // package name.
        if("com.bjsk.chargetreasure" == packageName){
            mDataBinding.tvWelcome.text = String.format( "欢迎使用%s",getString(R.string.app_name))
        }
        // Created after the listeners are attached; they read it only when clicked, after initView
        // has returned.
        presenter = PhoneLoginActivityPresenter()

    }
}
