/*
 * Shows a real-name verification dialog that collects name, mobile and ID-card number and then
 * either submits a first withdrawal or re-submits a rejected one; the same class also renders a
 * plain success prompt, chosen by the layout resource passed in. Callers inject the amount,
 * withdrawal mode, rate, last withdrawal log and a success callback as lambdas before the dialog
 * is shown, and onViewReady reads them while wiring the views. Each network call runs in a fresh
 * IO coroutine scope and delivers its result through a callback on the main thread. The submitting
 * flag blocks repeat taps while a first-time submission is in flight.
 */
package com.jallenia.walke.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.R
import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.util.clickDelay
import com.csch.chargeprofit.R as AppR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppConfig
import unnamed.ToastUtils2
import unnamed.span
import unnamed.spanText
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import java.util.HashMap

/**
 * 实名认证弹窗
 */
class CertificationDialog : QQClearDialog {

    /**
     * Stays null when the no-argument constructor is used, and onViewReady then does nothing after
     * the superclass call.
     */
    private var mActivity: AppCompatActivity? = null
    /**
     * Selects the branch in onViewReady; -1 matches neither branch.
     */
    private var layoutRes: Int = -1
    /**
     * Non-empty only after a failed earlier application has been prefilled, and that switches
     * submission from withdrawOne to reapply.
     */
    private var orderId: String = ""
    private var modeId: Int = -1

    private var selectorIcon: ImageView? = null
    private var checkLayout: View? = null
    /**
     * The setters get other JVM names so they do not clash with the explicit
     * setAmountProvider-style functions below, which share the same JVM signature.
     */
    @set:JvmName("assignAmountProvider") var amountProvider: (()-> String?)? = null
    @set:JvmName("assignWithdrawModeProvider") var withdrawModeProvider: (() -> Int?)? = null
    @set:JvmName("assignRateProvider") var rateProvider: (() -> String?)? = null

    @set:JvmName("assignWithdrawLogProvider") var withdrawLogProvider: (() -> WithdrawLogBean?)? = null
    @set:JvmName("assignSuccessCallback") var successCallback: (() -> Unit)? = null
    /**
     * Set by withdrawOne and cleared once its result arrives; the submit handler ignores taps
     * while it is true.
     */
    private var submitting = false

    companion object{
        /**
         * 获取提现记录
         */
        fun checkWithdrawLog(back: (isSuccess: Boolean, errorMsg: String, withdrawLogBean: WithdrawLogBean?) -> Unit) {
            // Each call gets its own unscoped coroutine, so it keeps running even if the dialog is
            // closed.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result = getUserWithdrawLog()
                    withContext(Dispatchers.Main) {
                        if (result.isSuccess()) {
                            // Passes only the first log entry; an empty or null list still counts
                            // as success but gives the callback null.
                            if (result.data?.count() ?: 0 > 0) {
                                back.invoke(result.isSuccess(), result.getResponseMsg(), result.data?.first())
                            } else {
                                back.invoke(result.isSuccess(), result.getResponseMsg(), null)
                            }
                        } else {
                            back.invoke(false, result.getResponseMsg(), null)
                        }
                    }

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        // Any thrown exception, including one from the request itself, becomes a
                        // failure with a fixed message.
                        back.invoke(false, "请求错误", null)
                    }
                }

            }

        }

        /**
         * 获取提现方式
         */
        fun checkWithdrawMode(back:(isSuccess: Boolean, errorMsg: String, id: Int?) -> Unit){
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val result = getWithdrawMode()
                    withContext(Dispatchers.Main){
                        if (result.isSuccess()) {
                            // The mode id can still be null on success if the response carries no
                            // data.
                            back.invoke(result.isSuccess(), result.getResponseMsg(), result.data)
                        }else {
                            back.invoke(false, result.getResponseMsg(), null)
                        }
                    }
                }catch (e: Exception){
                    withContext(Dispatchers.Main) {
                        back.invoke(false, "请求错误", null)
                    }
                }

            }
        }

        /**
         * Gives outside code access to the private status check through an existing dialog
         * instance.
         */
        fun checkAuthStatusFromOutside(dialog: CertificationDialog, back: (isAuth: Boolean, msg: String) -> Unit) =
            dialog.checkAuthStatus(back)
    }


    constructor(){}

    constructor(mActivity: AppCompatActivity, layoutRes: Int) : super(layoutRes) {
        this.mActivity = mActivity
        this.layoutRes = layoutRes
    }
    /**
     * 视图初始化
     */
    override fun onViewReady(viewLayout: View) {
        super.onViewReady(viewLayout)
        // Without an activity no listeners are wired, because both success paths need its fragment
        // manager.
        mActivity?: return
        when(layoutRes){
            //实名认证弹窗
            AppR.layout.dialog_certification_layout, AppR.layout.dialog_certification_recharge_layout->{
                // The lookups below assume both certification layouts define the same view ids.
                val tvCertificationTitle: TextView = viewLayout.findViewById(AppR.id.tv_certification_title)
                val butCertificationClose: View = viewLayout.findViewById(AppR.id.but_certification_close)
                val tvCertificationError: TextView = viewLayout.findViewById(AppR.id.tv_certification_error)
                val tvTips: TextView = viewLayout.findViewById(AppR.id.tv_tips)
                selectorIcon = viewLayout.findViewById(AppR.id.iv_selector)
                checkLayout = viewLayout.findViewById(R.id.ll_check)
                val editCertificationName: EditText = viewLayout.findViewById(AppR.id.edit_certification_name)
                val editCertificationMobile: EditText = viewLayout.findViewById(AppR.id.edit_certification_mobile)
                val editCertificationCard: EditText = viewLayout.findViewById(AppR.id.edit_certification_card)
                val butSubmitCertification: View = viewLayout.findViewById(AppR.id.but_submit_certification)

                // In mode 4 the agreement row is shown and the user must tick it; in any other
                // mode the icon is preselected, so the agreement check at submit passes at once.
                if (withdrawModeProvider?.invoke() == 4) {
                    checkLayout?.visibility = View.VISIBLE
                } else {
                    selectorIcon?.isSelected = true
                }

                // Only the agreement name is coloured; no click span is attached in this code,
                // even though link movement is enabled below.
                tvTips.text = span {
                    spanText("请先阅读并同意") {
                        textStyle = Typeface.BOLD
                    }
                    spanText("《灵活就业合作伙伴协议》") {
                        textStyle = Typeface.BOLD
                        textColor = Color.parseColor("#67B8F4")
                    }
                }
                tvTips.movementMethod = LinkMovementMethod.getInstance()

                // Prefills the form only when both statuses equal 2 and a reason exists;
                // applyFailReason wins over failReason, and if both are empty the form stays blank
                // and orderId stays empty.
                withdrawLogProvider?.invoke()?.let { data ->
                    if (data.withdrawStatus == 2 && data.retryStatus == 2) {
                        val failReason = if (!data.applyFailReason.isNullOrEmpty()) {
                            data.applyFailReason!!
                        } else if (!data.failReason.isNullOrEmpty()) {
                            data.failReason!!
                        } else {
                            ""
                        }
                        if (failReason.isNotEmpty()) {
                            tvCertificationTitle.text = "认证失败"
                            tvCertificationError.visibility = View.VISIBLE
                            tvCertificationError.text = failReason
                            data.realName?.let {
                                if (it.isNotEmpty()) {
                                    editCertificationName.editableText?.append(it)
                                }
                            }

                            data.mobile?.let {
                                // The mobile field is left empty when the mobile number is hidden
                                // by config.
                                if (!AppConfig.isMobileHidden() && it.isNotEmpty()) {
                                    editCertificationMobile.editableText?.append(it)
                                }
                            }

                            data.idCardNo?.let {
                                if (it.isNotEmpty()) {
                                    editCertificationCard.editableText?.append(it)
                                }
                            }

                            data.id.let {
                                // An id of 0 passes this check and becomes "0", which still
                                // selects the reapply path.
                                if (it > -1) {
                                    orderId = it.toString()
                                }
                            }

                        }
                    }
                }


                selectorIcon?.setOnClickListener(::onSelectorClick)

                butCertificationClose.setOnClickListener(::onCloseClick)

                //提交认证信息
                butSubmitCertification.clickDelay {
                    // Only withdrawOne sets this flag, so repeat taps on the reapply path are not
                    // blocked here.
                    if (submitting) return@clickDelay
                    val mobile = editCertificationMobile.editableText.toString()
                    val name = editCertificationName.editableText.toString()
                    val card = editCertificationCard.editableText.toString()
                    val amount = amountProvider?.invoke()
                    val rate = rateProvider?.invoke()


                    // With the mobile field shown, the form is rejected when mobile and name are
                    // both empty; with it hidden, it is rejected when name is empty.
                    if (!AppConfig.isMobileHidden()) {
                        if ((TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name) && TextUtils.isEmpty(card)) ||
                            (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(name))
                        ) {
                            ToastUtils2.show("请正确输入有效信息")
                            return@clickDelay
                        }
                    } else {
                        if ((TextUtils.isEmpty(name) && TextUtils.isEmpty(card)) ||
                            (TextUtils.isEmpty(name))
                        ) {
                            ToastUtils2.show("请正确输入有效信息")
                            return@clickDelay
                        }
                    }
                    // Field checks then run in order, and only the first failing one shows a
                    // toast; for example, name "A", card empty and mobile hidden gives the ID-card
                    // prompt.
                    if (TextUtils.isEmpty(mobile) && !AppConfig.isMobileHidden()) {
                        ToastUtils2.show("请正确输入手机号")
                        return@clickDelay
                    } else if (TextUtils.isEmpty(name)) {
                        ToastUtils2.show("请输入姓名")
                        return@clickDelay
                    } else if (TextUtils.isEmpty(card)) {
                        ToastUtils2.show("请正确输入身份证")
                        return@clickDelay
                    } else if (!selectorIcon!!.isSelected) {
                        ToastUtils2.show("请勾选《灵活就业合作伙伴协议》")
                        return@clickDelay
                    }

                    // A prefilled orderId means this is a retry of a failed application, so no
                    // amount or mode is needed.
                    if (!TextUtils.isEmpty(orderId)) {
                        reapply(orderId, mobile, name, card) { isSuccess, error ->
                            if (isSuccess) {
                                dismiss()
                                // On this path a rate of "0.3" or "0.30" gets only a toast and
                                // skips the success callback; any other rate opens the success
                                // layout and then runs the callback.
                                if (!TextUtils.isEmpty(rate) && (rate == "0.3" || rate == "0.30")) {
                                    ToastUtils2.show("提交成功，正在认证身份信息...")
                                } else {
                                    // Reuses this class with the success layout, so the new
                                    // instance takes the second branch of onViewReady.
                                    CertificationDialog(mActivity!!, AppR.layout.dialog_certification_success_layout).show(mActivity!!.supportFragmentManager, "certification_success")
                                    successCallback?.invoke()
                                }
                            } else {
                                tvCertificationError.visibility = View.VISIBLE
                                tvCertificationError.text = error
                            }
                        }
                    } else {
                        // A null amount provider also lands here, because TextUtils.isEmpty treats
                        // null as empty.
                        if (TextUtils.isEmpty(amount)) {
                            ToastUtils2.show("获取选中金额失败")
                            return@clickDelay
                        }
                        val mode = withdrawModeProvider?.invoke()
                        // -1 is treated as the unset value, the same default as modeId.
                        if (mode == null || mode == -1) {
                            ToastUtils2.show("获取提现模式失败")
                            return@clickDelay

                        }
                        // amount is non-null here because the empty check above has already
                        // returned on null.
                        withdrawOne(name, mobile, card, amount!!, mode.toString()) { isSuccess, error ->
                            if (isSuccess) {
                                dismiss()
                                // Only the exact string "0.3" matches here, so "0.30" opens the
                                // success layout; the server's message, if any, replaces the
                                // default toast.
                                if (!TextUtils.isEmpty(rate) && rate == "0.3") {
                                    successCallback?.invoke()
                                    if (!TextUtils.isEmpty(error)) {
                                        ToastUtils2.show(error)
                                    } else {
                                        ToastUtils2.show("提交成功，正在认证身份信息...")
                                    }
                                } else {
                                    CertificationDialog(mActivity!!, AppR.layout.dialog_certification_success_layout).show(mActivity!!.supportFragmentManager, "certification_success")
                                    successCallback?.invoke()
                                }
                            } else {
                                tvCertificationError.visibility = View.VISIBLE
                                tvCertificationError.text = error
                            }
                        }
                    }


                }

            }

            //申请提现提交成功提示
            AppR.layout.dialog_certification_success_layout->{
                val butCertificationClose: View = viewLayout.findViewById(AppR.id.but_certification_close)

                val butSubmitCertification: View = viewLayout.findViewById(AppR.id.but_submit_certification)

                // Both buttons of the success prompt only close it.
                butCertificationClose.setOnClickListener(::onSuccessCloseClick)

                butSubmitCertification.setOnClickListener(::onSuccessSubmitClick)
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onSuccessCloseClick(view: View) {
        dismiss()
    }

    private fun onSuccessSubmitClick(view: View) {
        dismiss()
    }

    private fun onSelectorClick(view: View) {
        // Flips the state that the submit handler reads as agreement consent.
        view.isSelected = !view.isSelected
    }

    /**
     * These setters mirror the properties so Java callers can assign the lambdas.
     */
    fun setAmountProvider(provider: () -> String?) {
        this.amountProvider = provider
    }

    fun setWithdrawModeProvider(provider: () -> Int?) {
        this.withdrawModeProvider = provider
    }

    fun setRateProvider(provider: () -> String?) {
        this.rateProvider = provider
    }

    fun setWithdrawLogProvider(provider: () -> WithdrawLogBean?) {
        this.withdrawLogProvider = provider
    }

    fun setSuccessCallback(callback: () -> Unit) {
        this.successCallback = callback
    }

    /**
     * Lets the suspend withdrawOne overload clear the flag on a given dialog instance.
     */
    fun setSubmitting(submitting: Boolean) {
        this.submitting = submitting
    }



    /**
     * 提交实名认证信息
     * @param phone 手机号
     * @param name 姓名
     * @param idCard 身份证
     * @param amount 选中金额
     * @param mode 提现模式
     * @param back 反馈
     */
    private fun withdrawOne(name: String, phone: String, idCard: String, amount: String, mode: String, back: (isSuccess: Boolean, errorMsg: String) -> Unit) {
        // Set before launch so a second tap is rejected even before the request starts.
        submitting = true
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The currency-2 interface takes the amount as a float and the mode as an int with
                // an empty check code; the other sends an int amount, so an amount like "10.5"
                // throws there and ends in the generic error.
                val result = when (mApplyWithdrawInterface) {
                    ApiInterface.INTERFACE_CURRENCY_2 -> {
                        applyWithdraw2(amount.toFloat(), mode.toInt(), name, phone, idCard, checkCode = "")
                    }

                    else -> {
                        applyWithdraw(amount.toInt(), phone, name, idCard, mode)
                    }
                }
                withContext(Dispatchers.Main) {
                    if (result.isSuccess()) {
                        back.invoke(true, "")
                    } else {
                        if (result.getResponseCode() == ApiCode.RESULT_CERTIFIED_ERROR) {
                            // For this code the server message is shown only when
                            // DeviceUtil.isRooted is not the string "true" and the message is
                            // non-empty; otherwise the fixed text is used.
                            back.invoke(false, if ("true"!= DeviceUtil.isRooted && !TextUtils.isEmpty(result.getResponseMsg())) result.getResponseMsg() else "请求错误，未知异常")
                        }
                        else {
                            back.invoke(false, result.getResponseMsg())
                        }
                    }
                    // Cleared only after the callback, so the flag stays set while the callback
                    // runs.
                    submitting = false
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    back.invoke(false,  "请求错误，未知异常")
                }
                submitting = false
            }
        }
    }

    /**
     * 重新提交实名认证信息
     * @param orderId 订单Id
     * @param phone 手机号
     * @param name 姓名
     * @param idCard 身份证
     */
    private fun reapply(orderId: String, phone: String, name: String, idCard: String, back: (isSuccess: Boolean, errorMsg: String) -> Unit) {
        // Unlike withdrawOne this does not touch submitting.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The interface field picks between the two reapply endpoints; any value other
                // than INTERFACE_REAPPLY_3 uses reapply2.
                val result = when (mReapplyWithdrawInterface) {
                    ApiInterface.INTERFACE_REAPPLY_3 -> {
                        reapply3(orderId, phone, name, idCard)
                    }

                    else -> {
                        reapply2(orderId, phone, name, idCard)
                    }
                }
                withContext(Dispatchers.Main){
                    if (result.isSuccess()){
                        back.invoke(true, "")
                    }else {
                        back.invoke(false, result.getResponseMsg())
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) {
                    back.invoke(false, "请求错误，未知异常")
                }
            }

        }
    }

    /**
     * 校验实名认证状态
     */
    private fun checkAuthStatus(back: (isSuccess: Boolean, errorMsg: String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = checkWithdrawAuth()
                withContext(Dispatchers.Main){
                    // RESULT_CERTIFIED_ERROR counts as certified only when data is exactly true.
                    // RESULT_CERTIFIED always counts as certified. Any other code
                    // counts as not certified.
                    when (result.code) {
                        ApiCode.RESULT_CERTIFIED_ERROR -> {
                            back.invoke(result.data == true, "")
                        }
                        ApiCode.RESULT_CERTIFIED -> {
                            back.invoke(true, "")
                        }
                        else -> {
                            back.invoke(false, "")
                        }
                    }
                }
            }catch (e: Exception){
                withContext(Dispatchers.Main) {
                    back.invoke(false, "请求错误，未知异常")
                }
            }
        }
    }

    /**
     * Reports the agreement URL only on SUCCESS_CODE; any other code or thrown error gives false
     * with an empty string.
     */
    private suspend fun getWithdrawAgreementUrl(callback: (Boolean, String) -> Unit) {
        runCatching {
            getApi().withdrawAgreement(HashMap())
        }.onSuccess {
            if (it.code == BaseResponse.SUCCESS_CODE) {
                callback(true, it.data.url)
            } else {
                callback(false, "")
            }
        }.onFailure {
            callback(false, "")
        }
    }

    /**
     * This overload posts the form as a string map, clears the given dialog's submitting flag on
     * every outcome, and on success writes the new point and money values into the cached user
     * info before passing the response tips to the callback.
     */
    private suspend fun withdrawOne(mobile: String, realName: String, idCardNo: String, withdrawMoney: String, withdrawMethod: String, dialog: CertificationDialog, callback: (Boolean, String) -> Unit) {
        runCatching {

            val map = HashMap<String, String>()
            map["mobile"] = mobile
            map["realName"] = realName
            map["idCardNo"] = idCardNo
            map["withdrawMoney"] = withdrawMoney
            // The stored oaid is sent as-is, with an empty string when none was saved.
            map["oaid"] = MMKVUtil.get("oaid", "") as String
            map["withdrawMethod"] = withdrawMethod
            getApi().withdrawSubmit(map)
        }.onSuccess {
            dialog.setSubmitting(false)
            // The success callback runs in the caller's coroutine context, while the failure
            // callbacks below switch to the main thread.
            if (it.code == BaseResponse.SUCCESS_CODE) {
                val userBean = UserInfoManager.getUserInfo(Utils.app)
                userBean.hasWithdraw = 1
                userBean.point = it.data.point
                userBean.money = it.data.money
                UserInfoManager.saveUserBean(Utils.app, userBean)
                // The tips string lands in the callback's error-message slot, which callers read
                // as the toast text.
                callback(true, it.data.tips)
            } else {
                if (!TextUtils.isEmpty(it.msg)) {
                    withContext(Dispatchers.Main) {
                        callback(false, it.msg)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        reportUnknownError(callback)
                    }
                }
            }
        }.onFailure {
            // A thrown error only shows a network toast; the callback is not called in this case.
            dialog.setSubmitting(false)
            withContext(Dispatchers.Main) {
                showNetworkErrorToast()
            }
        }
    }

    private fun reportUnknownError(callback: (Boolean, String) -> Unit) {
        // Keeps the fixed unknown-error text in one place for failures that carry no server
        // message.
        callback(false, "请求错误，未知异常")
    }

    private fun showNetworkErrorToast() {
        ToastUtils2.showShort("请求错误，请检查网络")
    }
}
