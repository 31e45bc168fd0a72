/*
 * Applies a reward claim result. A Success with a non-null activity hands its reward fields
 * straight to commonReceivePoint, with no join dialog, and then calls onSuccess. Any non-Success
 * result goes to showResultError.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils2

suspend fun RaceActivityPresenter.receiveTaskRewardSuccess(result: Result<GetGoldBean>,activity: Activity?,onSuccess:()->Unit){
    if (result is Result.Success) {
        val doublePointSecret = result.data.doublePointSecret
        // Only an accessDoublePoint of exactly 1 makes needVideo true for commonReceivePoint.
        val accessDoublePoint = result.data.accessDoublePoint==1
        val receivePoint = result.data.receivePoint
        val point = result.data.point
        val money = result.data.money
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        commonReceivePoint(
            activity = activity,
            doubleSecret = doublePointSecret,
            needVideo = accessDoublePoint,
            receivePoint = receivePoint,
            money = money,
            point = point
        )
        onSuccess()
    } else {
        ToastUtils2.showResultError(result)
    }
}
