/*
 * On a successful barrier result it increments the continuity counter, passes the bean's reward
 * fields to commonReceivePoint, reports the new count to the view through stormIndex and then
 * calls onSuccess; a failure only toasts its error message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils2

internal fun MainFragmentPresenter.handleBarrierResult(
    result: Result<BarrierBean>,
    activity: Activity?,
    onSuccess: () -> Unit
) {
    if (result is Result.Success) {
        // The counter goes up before the activity check, so a null activity still advances the
        // count but skips the reward, the view update and the callback.
        barrierContinuityNumber++
        val data = result.data
        val doublePointSecret = data.doublePointSecret
        val accessDoublePoint = data.accessDoublePoint == 1
        val receivePoint = data.receivePoint
        val point = data.point
        val money = data.money

        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // Only this one package passes showAd, set to the access flag; every other package gets
        // commonReceivePoint's default.
        if (activity.packageName == "com.cssf.chargerelaxed") {
            commonReceivePoint(
                activity,
                doublePointSecret,
                accessDoublePoint,
                receivePoint,
                point,
                money,
                showAd = accessDoublePoint
            )
        } else {
            commonReceivePoint(
                activity,
                doublePointSecret,
                accessDoublePoint,
                receivePoint,
                point,
                money
            )
        }

        mainFragmentViewInterface?.stormIndex(barrierContinuityNumber)
        onSuccess()
    }
    if (result is Result.Failure) {
        ToastUtils2.show(result.errorMsg)
    }
}
