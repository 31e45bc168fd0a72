/*
 * Fetches barrier progress and claims barrier rewards through launch/execute calls on api,
 * reporting problems with toasts. clickBarrier plays a video on an AdBaseActivity, and once it
 * completes, receiveBarrier requests the reward and passes the returned fields to
 * commonReceivePoint before calling the caller's onSuccess. getBarrierProgress opens a loading
 * dialog that both launch callbacks close.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LoadDialogUtils
import unnamed.ToastUtils2

class RemoveRedActivityPresenter : BasePresenter<BaseRepository<*>>() {
    /**
     * The null-activity check runs only after the request returns, so a null activity skips both
     * commonReceivePoint and onSuccess even though the reward request succeeded.
     */
    private fun receiveBarrier(activity: Activity?, onSuccess: () -> Unit) {
        launch({ execute {
                        api.barrier(hashMapOf())
                     }}, {result ->
            if (result is Result.Success) {
                val doublePointSecret = result.data.doublePointSecret
                // Only the value 1 enables the doubled point; 0, 2 or any other value gives false.
                val accessDoublePoint = result.data.accessDoublePoint == 1
                val receivePoint = result.data.receivePoint
                val point = result.data.point
                val money = result.data.money
                if (activity == null) {
                    ToastUtils2.show("当前网络不稳定，请重新操作")
                    return@launch
                }
                commonReceivePoint(
                    activity,
                    doublePointSecret,
                    accessDoublePoint,
                    receivePoint,
                    point,
                    money
                )
                onSuccess.invoke()
            }
            if (result is Result.Failure) {
                ToastUtils2.show(result.errorMsg)
            }
        }, {
            ToastUtils2.show("当前网络不稳定，请重新操作")
        })
    }

    /**
     * Only barrierNumber below 7 acts: 6 plays the video, while 7 or more returns silently with no
     * toast and no onSuccess call. The cast throws if activity is not an AdBaseActivity.
     */
    fun clickBarrier(activity: Activity?, barrierNumber: Int, onSuccess: () -> Unit = {}) {
        // Plays a rewarded video first, then claims the barrier reward
        if (barrierNumber < 7) {
            if (activity == null) {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                return
            }
            (activity as AdBaseActivity<*, *>).startVideo(
                adComplete = {
                    receiveBarrier(activity, onSuccess)
                }
            )
        }
    }

    fun getBarrierProgress(activity: Activity?, onSuccess: (Int) -> Unit) {
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // The dialog is closed in both the result lambda and the last lambda, so neither path
        // leaves it open.
        LoadDialogUtils.createLoadingDialog(activity,"数据加载中")
        launch({ execute {
                        api.barrierProgress(hashMapOf())
                     }}, {result ->
            if (result is Result.Success) {
                onSuccess.invoke(result.data.continuityNumber)
            }
            if (result is Result.Failure) {
                ToastUtils2.show(result.errorMsg)
            }
            LoadDialogUtils.closeDialog()
        }, {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            LoadDialogUtils.closeDialog()
        })
    }
}
