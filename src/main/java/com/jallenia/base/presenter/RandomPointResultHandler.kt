/*
 * Handles the result of receiving a random point: on success it plays the click-gold sound,
 * forwards the bean's reward fields to commonReceivePoint and calls onSuccess; a failure only
 * toasts its error message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.ClickGoldVoiceUtil
import unnamed.ToastUtils2

internal fun MainFragmentPresenter.handleRandomPointResult(
    result: Result<BarrierBean>,
    activity: Activity?,
    onSuccess: () -> Unit
) {
    if (result is Result.Success) {
        // The sound plays before the activity check, so it is heard even when a null activity
        // stops the rest with a toast.
        ClickGoldVoiceUtil.instance.playVoice()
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
        // Unlike the barrier path, no showAd flag is passed, so the default applies in every
        // package.
        commonReceivePoint(
            activity,
            doublePointSecret,
            accessDoublePoint,
            receivePoint,
            point,
            money
        )
        onSuccess()
    }
    if (result is Result.Failure) {
        ToastUtils2.show(result.errorMsg)
    }
}
