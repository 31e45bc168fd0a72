/*
 * Signs the user out in one of two ways and swaps in the account the server returns. logout
 * registers a tourist under a random device id, while logoutUser calls the logout endpoint. Both
 * run the call through launch and execute. Only a Result.Success stores the returned token and
 * UserBean, resyncs the step count, resets two cached preferences and calls onSuccess; any other
 * result changes nothing and skips the callback.
 */
package com.jallenia.base.presenter

import android.content.Context
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.StepRequest
import com.jallenia.base.util.CacheUtil
import java.util.HashMap
import java.util.UUID

class LoginPresenter : BasePresenter<BaseRepository<*>>() {
    fun logout(context: Context, onSuccess: () -> Unit) {
        launch(
            block = {
                val params: HashMap<String, String> = HashMap()
                val deviceId = UUID.randomUUID().toString()
                params["deviceId"] = deviceId
                execute {
                    api.doRegisterTourist(params)
                }
            }, success = { it: Result<UserBean> ->
                if (it is Result.Success) {
                    UserInfoManager.saveUserToken(context, it.data.token)
                    UserInfoManager.saveUserBean(context, it.data)
                    StepRequest.synchronizeLoginStepNumber(context, it.data.stepNumber)
                    // Resets the red packet close flag and the last sign date, so neither carries
                    // over to the new account.
                    CacheUtil.updateSharedPreferencesInt(context, "redPacket:close", 0)
                    CacheUtil.updateSharedPreferences(context, "sign:lastDate", "")
                    onSuccess.invoke()
                }
            }
        )
    }

    fun logoutUser(context: Context, onSuccess: () -> Unit) {
        launch(
            block = {
                val params: HashMap<String, String> = HashMap()
                execute {
                    // An empty parameter map is sent, and the returned user replaces the stored
                    // one exactly as in logout.
                    api.logout(params)
                }
            }, success = { it: Result<UserBean> ->
                if (it is Result.Success) {
                    UserInfoManager.saveUserToken(context, it.data.token)
                    UserInfoManager.saveUserBean(context, it.data)
                    StepRequest.synchronizeLoginStepNumber(context, it.data.stepNumber)
                    CacheUtil.updateSharedPreferencesInt(context, "redPacket:close", 0)
                    CacheUtil.updateSharedPreferences(context, "sign:lastDate", "")
                    onSuccess.invoke()
                }
            }
        )
    }
}
