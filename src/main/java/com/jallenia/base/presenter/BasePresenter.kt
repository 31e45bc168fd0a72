/*
 * Provides a ViewModel base that builds its repository by reflection and offers a coroutine helper
 * plus a shared reward-dialog flow. commonReceivePoint first saves the new point and money totals,
 * then shows the common dialog. Choosing the double option plays a video through the activity;
 * when it ends, launch sends the double-point request on the IO dispatcher. A Success result
 * updates and saves the same user info object again and shows a second dialog without video or ad.
 */
package com.jallenia.base.presenter

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.ext.getClazz
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ToastUtils2

@Suppress("UNCHECKED_CAST")
open class BasePresenter<R : BaseRepository<*>> : ViewModel() {
    /**
     * Created on first access by reflection; the class returned by getClazz needs a no-argument
     * constructor, or newInstance throws.
     */
    protected val mRepository: R by lazy {
        getClazz<R>(this).getDeclaredConstructor().newInstance() as R
    }

    /**
     * 公共领取金币弹框
     */
    fun commonReceivePoint(
        activity: Activity?,//当前调用的Activity
        doubleSecret: String,
        needVideo: Boolean,
        receivePoint: Int,
        point: Int,
        money: Float,
        doubleNum: Int = 0,//倍数
        showAd: Boolean = true,
    ) {
        // 领取金币更新用户金币
        val userInfo = UserInfoManager.getUserInfo(Utils.app)
        // The totals are saved before any dialog, so they persist even when activity is null and
        // only the toast appears.
        userInfo.point = point
        userInfo.money = money
        UserInfoManager.saveUserBean(Utils.app, userInfo)

        // For example, receivePoint 0 with doubleNum 0 gives 10, while receivePoint 50 with
        // doubleNum 0 gives 0; the value is passed on as receiveDoublePoint.
        val dialogPoint = if (receivePoint == 0 && doubleNum == 0) 10 else doubleNum
        activity?.let {
            DialogHelper.showCommonDialog(
                activity,
                needVideo = needVideo,
                receivePoint = receivePoint,
                point = userInfo.point,
                money = money,
                receiveDoublePoint = dialogPoint,
                showAd = showAd,
                callDouble = { dialog ->
                    if (activity == null) {
                        ToastUtils2.showToast("当前网络不稳定，请重新操作")
                        return@showCommonDialog
                    }
                    (activity as AdBaseActivity<*, *>).startVideo() {
                        dialog.dismiss()
                        launch({
                            val map = hashMapOf<String, String>()
                            map["doublePointSecret"] = doubleSecret
                            execute {
                                getApi().receiveDoublePoint(map)
                            }
                        }, { result ->
                            //领取成功显示正常领取金币弹框
                            if (result is Result.Success) {
                                userInfo.point = result.data.point
                                userInfo.money = result.data.money
                                UserInfoManager.saveUserBean(Utils.app, userInfo)
                                activity?.let {
                                    DialogHelper.showCommonDialog(
                                        activity,
                                        needVideo = false,
                                        receivePoint = receivePoint,
                                        point = userInfo.point,
                                        money = userInfo.money,
                                        showAd = false
                                    )
                                } ?: ToastUtils2.showToast("当前网络不稳定，请重新操作")
                            }
                        }, { })
                    }
                },
                callBack = {
                    //不翻倍
                }
            )
        } ?: ToastUtils2.showToast("当前网络不稳定，请重新操作")
    }

    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend ((T) -> Unit) = {},
        onError: suspend ((Throwable) -> Unit) = {}
    ): Job {
        // The job belongs to viewModelScope, so it is cancelled when this ViewModel is cleared,
        // and the callbacks run on that scope's main dispatcher rather than on IO.
        return viewModelScope.launch {
            val result = runCatching {
                // Only block moves to IO, and anything it throws is captured in result instead of
                // escaping the coroutine.
                withContext(Dispatchers.IO) {
                    block()
                }
            }

            result.onSuccess {
                onSuccess(it)
            }.onFailure { t ->
                LogUtil.e(t)
                onError(t)
            }
        }
    }
}
