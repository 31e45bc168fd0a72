/*
 * Registers a tourist account and loads the app configuration. login sends the device model and
 * channel to a register call. On success it stores the returned token, user and step count, plus
 * today's local date and datetime, before calling onSuccess. prepare requests the config and
 * publishes it through appConfig, substituting a default with advertising set to 1 when the result
 * is not Success.
 */
package com.jallenia.walke.ui.splash

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import unnamed.DeviceState

class SplashViewModel: BaseViewModel<BaseRepository<*>>(){

    private val appConfigLiveData: MutableLiveData<AppConfig> = MutableLiveData()

    /**
     * Never reset, so every prepare call after the first returns early, even if the first request
     * failed.
     */
    private var configRequested = false

    private val loginStatus: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Shared-preference keys under which login records the local date and the local datetime of a
     * successful registration.
     */
    private var todayRegisterKey: String = "today_register"
    private var todayRegisterTimeKey: String = "today_register_time"

    val appConfig: LiveData<AppConfig> get() = appConfigLiveData

    /**
     * Returns the mutable holder itself, so callers can set values; appConfig is a read-only view
     * of the same object.
     */
    fun getAppConfigLiveData(): MutableLiveData<AppConfig> {
        return appConfigLiveData
    }

    fun login(onSuccess: () -> Unit = { }, onFail: () -> Unit = { }) {
        launch({
            // model and channel are collected here and sent with the request
            val params = HashMap<String, String>()
            params["model"] = android.os.Build.MODEL
            params["realChannel"] = DeviceState.getRealChannel()
            execute { api.doRegisterTourist(params) }
        }, { result ->
            if (result is Result.Success) {
                val app = Utils.app
                // onSuccess runs only after the token, user, step count and both dates are stored.
                UserInfoManager.saveUserToken(app, result.data.token)
                UserInfoManager.saveUserBean(app, result.data)
                StepRequest.synchronizeLoginStepNumber(app, result.data.stepNumber)
                CacheUtil.updateSharedPreferences(app, todayRegisterKey, TimeUtil.getLocalData())
                CacheUtil.updateSharedPreferences(app, todayRegisterTimeKey, TimeUtil.getLocalDatetime())
                onSuccess()
            } else {
                onFail()
            }
        }, {
            // This third block also ends in onFail, so callers get onFail both here and for any
            // result that is not Success.
            onFail()
        })
    }

    fun prepare() {
        if (configRequested) return
        // Set before the request launches, so a second call while it is still pending does not
        // start another.
        configRequested = true
        launch({
            val params = HashMap<String, String>()
            execute { api.getAppConfig(params) }
        }, { result ->
            if (result is Result.Success) {
                getAppConfigLiveData().value = result.data
            } else {
                // 失败回退默认配置
                getAppConfigLiveData().value = AppConfig().apply { advertising = 1 }
            }
        })
    }
}
