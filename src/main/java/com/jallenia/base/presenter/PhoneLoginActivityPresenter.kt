/*
 * Handles phone-number login and verification-code sending for an Activity. Each method opens a
 * loading dialog and runs the API call through launch and execute. It then shows a toast for the
 * outcome and closes the dialog, from both the result handler and the exception handler. A
 * successful login saves the returned token, user data and step number, and sets the
 * "sign:lastDate" preference to an empty string before calling onSuccess.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.StepRequest
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.LoadDialogUtils
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

class PhoneLoginActivityPresenter: BasePresenter<BaseRepository<*>>() {

    fun phoneLogin(activity: Activity?,mobile: String, verifyCode: String, onSuccess: () -> Unit) {
        // A null activity returns before any dialog opens or request starts, so every opened
        // dialog has a matching close.
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        LoadDialogUtils.createLoadingDialog(activity, "加载中")
        // launch takes three lambdas: the request, a handler for its Result, and a handler that
        // runs instead when the request throws.
        launch({
            execute {
                val params = hashMapOf<String, String>(
                    "mobile" to mobile,
                    "verifyCode" to verifyCode
                )
                getApi().phoneLogin(params)
            }
        }, {
            if (it is Result.Success) {
                // Token and user data are saved before onSuccess runs, so the callback can already
                // read them.
                UserInfoManager.saveUserToken(Utils.app,it.data.token)
                UserInfoManager.saveUserBean(Utils.app,it.data)
                StepRequest.synchronizeLoginStepNumber(Utils.app,it.data.stepNumber)
                CacheUtil.updateSharedPreferences(Utils.app, "sign:lastDate", "")
                onSuccess.invoke()
                ToastUtils2.showToast("绑定成功")
            }
            if (it is Result.Failure) {
                ToastUtils2.showToast(it.errorMsg)
            }
            if (it is Result.Error) {
                ToastUtils2.showToast("验证码错误")
            }
            // The checks above are separate ifs, so this close runs for every Result type.
            LoadDialogUtils.closeDialog()
        }, {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            LoadDialogUtils.closeDialog()
        }
        )
    }

    /**
     * Unlike phoneLogin, this reports every outcome that is not a success to the caller through
     * onFail.
     */
    fun sendMobileCode(activity: Activity?, mobile: String, onFail: () -> Unit, onSuccess: () -> Unit) {
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        LoadDialogUtils.createLoadingDialog(activity, "加载中")
        launch({
            execute {
                getApi().sendMobileCode(hashMapOf("mobile" to mobile))
            }
        }, {
            if (it is Result.Success) {
                onSuccess.invoke()
                ToastUtils2.showToast("发送成功")
            }
            if (it is Result.Failure) {
                ToastUtils2.showToast(it.errorMsg)
            }
            // Any result but Success, an Error too, is a failed send.
            if (it !is Result.Success) {
                onFail()
            }
            LoadDialogUtils.closeDialog()
        }, {
            // A thrown request counts as a failed send too, so onFail runs here as well.
            onFail()
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            LoadDialogUtils.closeDialog()
        }
        )
    }

}
