/*
 * Runs the check-in screen's two server calls through the presenter's launch helper. One fetches
 * check-in details behind a loading dialog. The other plays a reward video and, once it finishes,
 * claims the check-in points and hands them to commonReceivePoint. A null activity stops either
 * flow with a toast before any request is made. A Failure result shows the server's error message,
 * and the last launch callback shows a generic network toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LoadDialogUtils
import unnamed.showToast

class ClockInActivityPresenter : BasePresenter<BaseRepository<*>>() {

    /**
     * Private, because it is reached only from the video's onFinish callback in receivePoint.
     * onSuccess runs only after commonReceivePoint has handled a Success result.
     */
    private fun receiveClockInPoint(activity: Activity?, onSuccess: () -> Unit) {
        launch({
            execute {
                api.receiveClockInPoint(hashMapOf())
            }
        }, {
            if (it is Result.Success<GetGoldBean>) {
                val doublePointSecret = it.data.doublePointSecret
                // Only the value 1 grants doubling; 0, 2 or any other value becomes false.
                val accessDoublePoint = it.data.accessDoublePoint == 1
                val receivePoint = it.data.receivePoint
                val point = it.data.point
                val money = it.data.money

                if(activity == null){
                    showToast("当前网络不稳定，请重新操作")
                    return@launch
                }
                // showAd is false because the reward video has already played before this
                // request.
                commonReceivePoint(
                    activity,
                    doublePointSecret,
                    accessDoublePoint,
                    receivePoint,
                    point,
                    money,
                    showAd = false,
                )

                onSuccess.invoke()
            }
            if (it is Result.Failure) {
                showToast(it.errorMsg)
            }
        }, {
            showToast("当前网络不稳定，请重新操作")
        })
    }


    /**
     * 查询签到详情
     */
    fun getClockInDetail(activity: Activity?, onSuccess: (ClockInInfoBean) -> Unit) {
        if(activity == null){
            showToast("当前网络不稳定，请重新操作")
            return
        }
        // Both the result callback and the error callback close this dialog, so every path past
        // the null check dismisses it.
        LoadDialogUtils.createLoadingDialog(activity,"加载中")
        launch({
            execute {
                api.checkClockIn(hashMapOf())
            }
        }, {
            if (it is Result.Success<ClockInInfoBean>) {
                onSuccess.invoke(it.data)
            }
            if (it is Result.Failure) {
                showToast(it.errorMsg)
            }
            // This runs after either branch, including a result that is neither Success nor
            // Failure.
            LoadDialogUtils.closeDialog()
        }, {
            showToast("当前网络不稳定，请重新操作")
            LoadDialogUtils.closeDialog()
        })
    }

    /**
     * 开始签到
     */
    fun receivePoint(activity: Activity?, onSuccess: () -> Unit) {
       // Callers must pass an AdBaseActivity, since the activity is cast to one after this check
       // to play the reward video.
       if(activity == null){
           showToast("当前网络不稳定，请重新操作")
           return
       }
        (activity as AdBaseActivity<*, *>).startVideo(onStart = {}, onFinish = {
            receiveClockInPoint(activity, onSuccess)
        })
    }
}
