/*
 * Sends the bind request through the network api and, on a Success, stores the returned token and
 * user object. If the returned id differs from the id stored before the call, it also resyncs the
 * step count and clears the saved sign date. A Failure shows a toast instead.
 */
package com.jallenia.base.presenter

import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.StepRequest
import com.jallenia.base.util.CacheUtil
import unnamed.ToastUtils2
import com.jallenia.base.util.Utils

class WxActivityPresenter : BasePresenter<BaseRepository<*>>() {

    fun doBindWechat(params: HashMap<String, String>, onSuccess: () -> Unit) {
        launch(
            {
                execute {
                    api.doBindWechat(params)
                }
            },
            { result ->
                if (result is Result.Success) {
                    // Read before the saves below overwrite it, so the comparison sees the
                    // previously stored user's id.
                    val userId = UserInfoManager.getUserId(Utils.getApp())
                    UserInfoManager.saveUserToken(Utils.getApp(), result.data.token)
                    UserInfoManager.saveUserBean(Utils.getApp(), result.data)
                    if (userId != result.data.id.toString()) {
                        StepRequest.synchronizeLoginStepNumber(
                            Utils.getApp(),
                            result.data.stepNumber
                        )
                        CacheUtil.updateSharedPreferences(Utils.getApp(), "sign:lastDate", "")
                    }
                }
                if (result is Result.Failure) {
                    ToastUtils2.showToast("微信登录失败")
                }
                // Runs after both Success and Failure, so this callback alone does not tell the
                // caller the outcome.
                onSuccess()
            },
            {

            }
        )
    }

}
