/*
 * Turns a task reward result into UI. On success it passes the reward fields to the presenter's
 * commonReceivePoint and then runs onSuccess. On failure it toasts the error message. The
 * extension function only reorders its arguments into this one.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils

internal suspend fun handleReceiveTaskResult(
    activity: Activity?,
    presenter: EarnFragmentPresenter,
    needVideo: Boolean,
    onSuccess: () -> Unit,
    result: Result<GetGoldBean>
) {
    when (result) {
        is Result.Success -> {
            val doubleSecret = result.data.doublePointSecret
            // Only a value of exactly 1 counts as double-point access; 0 or any other value gives
            // false.
            val accessDoublePoint = result.data.accessDoublePoint == 1
            val receivePoint = result.data.receivePoint
            val point = result.data.point
            val money = result.data.money
            // With no activity the presenter is not called and onSuccess is skipped, leaving only
            // the toast.
            if (activity == null) {
                ToastUtils.showToast("当前网络不稳定，请重新操作")
            } else {
                // For this package the last flag mirrors accessDoublePoint; for others it is the
                // inverse of needVideo, so needVideo true passes false.
                if (activity.packageName == "com.cssf.chargerelaxed") {
                    presenter.commonReceivePoint(
                        activity,
                        doubleSecret,
                        accessDoublePoint,
                        receivePoint,
                        point,
                        money,
                        0,
                        accessDoublePoint
                    )
                } else {
                    presenter.commonReceivePoint(
                        activity,
                        doubleSecret,
                        accessDoublePoint,
                        receivePoint,
                        point,
                        money,
                        0,
                        !needVideo
                    )
                }
                onSuccess()
            }
        }

        is Result.Failure -> {
            ToastUtils.showToast(result.errorMsg)
        }
        else -> {}
    }
}

internal suspend fun EarnFragmentPresenter.receiveTaskPointSuccess(activity: Activity?, result: Result<GetGoldBean>, needVideo: Boolean, onSuccess: () -> Unit) =
    handleReceiveTaskResult(activity, this, needVideo, onSuccess, result)
