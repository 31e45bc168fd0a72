/*
 * Claims the extra reward for one index when invoked as a function, passing the request, a result
 * handler and an error handler to the presenter's launch. A success result feeds its point fields
 * to the presenter's commonReceivePoint with the ad turned off, then runs onSuccess. A failure
 * result toasts its error message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import unnamed.ToastUtils2

class ReceiveExtraRewardAction(
    private val index: Int,
    private val presenter: IdiomFragmentPresenter,
    private val activity: Activity?,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val hashMap = HashMap<String, String>()
        // Index 3 is sent as "3" under the number key.
        hashMap["number"] = index.toString()
        presenter.launch(
            {
                execute {
                    getApi().receiveExtraRewardPoint(hashMap)
                }
            },
            { result ->
                if (result is Result.Success) {
                    val data = result.data
                    val doublePointSecret = data.doublePointSecret
                    // Only exactly 1 enables doubling.
                    val accessDoublePoint = data.accessDoublePoint == 1
                    val receivePoint = data.receivePoint
                    val point = data.point
                    val money = data.money
                    // Without an activity, no reward is shown and onSuccess is skipped; the same
                    // network toast as the error handler appears instead.
                    if (activity == null) {
                        ToastUtils2.showToast("当前网络不稳定，请重新操作")
                        return@launch
                    }
                    // The seventh argument keeps its default value.
                    presenter.commonReceivePoint(
                        activity,
                        doublePointSecret,
                        accessDoublePoint,
                        receivePoint,
                        point,
                        money,
                        showAd = false
                    )
                    onSuccess.invoke()
                }
                if (result is Result.Failure) {
                    ToastUtils2.showToast(result.errorMsg)
                }
            },
            {
                ToastUtils2.showToast("当前网络不稳定，请重新操作")
            }
        )
    }
}
