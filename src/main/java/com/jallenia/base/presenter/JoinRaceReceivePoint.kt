/*
 * Handles the result of joining a race. On success it shows a join dialog with the received
 * points, and the dialog's callback passes the reward fields to commonReceivePoint. On failure it
 * toasts the server's error message. A null activity stops the success path with a retry toast, so
 * onSuccess is skipped.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.DialogHelper
import unnamed.ToastUtils2

// 前置挑战赛ui变化处理
suspend fun RaceActivityPresenter.joinRaceReceivePoint(result:Result<GetGoldBean>,activity: Activity?,onSuccess:()->Unit){
    when (result) {
        //报名成功
        is Result.Success ->{
            val doublePointSecret = result.data.doublePointSecret
            // A value of 1 becomes true and is passed as needVideo; 0 or any other number gives
            // false.
            val accessDoublePoint = result.data.accessDoublePoint==1
            val receivePoint = result.data.receivePoint
            val point = result.data.point
            val money = result.data.money
            if (activity == null) {
                ToastUtils2.showToast("当前网络不稳定，请重新操作")
                return
            }
            DialogHelper.showRaceJoinSuccessDialog(result.data.receivePoint, activity) {
                activity?.let {
                    commonReceivePoint(
                        activity = it,
                        doubleSecret = doublePointSecret,
                        needVideo = accessDoublePoint,
                        receivePoint = receivePoint,
                        money = money,
                        point = point
                    )
                } ?: run {
                    ToastUtils2.showToast("当前网络不稳定，请重新操作")
                }
            }
           // This runs once the dialog has been requested, not from inside the dialog's callback.
           onSuccess()
        }
        //报名失败
        is Result.Failure ->{
            ToastUtils2.showToast(result.errorMsg)
        }
        else -> {}
    }
}
