/*
 * Implements a no-argument click callback that exchanges steps for a reward. When accessStepNumber
 * reaches Constants.directStepNumber, it hands off to a selection dialog whose confirm action
 * comes from confirmStepExchange. Otherwise it asks the presenter to run exchangeSteps and handles
 * the result. Both paths need a non-null activity and otherwise show the unstable-network toast.
 * On the direct path, onSuccess runs only after presenter.commonReceivePoint has received the
 * reward data.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.DialogHelper
import unnamed.ToastUtils2

internal class ClickStepAction(
    private val accessStepNumber: Int,
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val currentStepNumber: Int,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The threshold is inclusive. Above it, the dialog gets accessStepNumber / 2 with integer
        // division, so 1001 steps become 500.
        if (accessStepNumber >= Constants.directStepNumber) {
            if (activity == null) {
                ToastUtils2.showToast("当前网络不稳定，请重新操作")
                return
            }
            // 步数达到直接兑换的上限时弹出选择框
            DialogHelper.showSelectDialog(
                activity,
                accessStepNumber / 2,
                "步数兑换超过限额",
                confirmStepExchange(
                    activity = activity,
                    presenter = presenter,
                    currentStepNumber = currentStepNumber,
                    onSuccess = onSuccess
                )
            )

        } else {
            // 请求接口，领取奖励
            presenter.launch(
                { exchangeSteps(currentStepNumber) },  // 兑换步数
                { result ->
                    if (result is Result.Success) {
                        var doubleSecret =
                            result.data.doublePointSecret  // 双倍金币需要的加密串
                        var canAccessDoublePoint =
                            result.data.accessDoublePoint == 1  // 是否开启双倍积分
                        var receivePoint = result.data.receivePoint  // 领取的积分
                        var point = result.data.point  // 当前的总积分
                        var money = result.data.money  // 当前零钱

                        // The check runs after the response is read, so with no activity the
                        // reward is dropped and return@launch also skips onSuccess.
                        if (activity == null) {
                            ToastUtils2.showToast("当前网络不稳定，请重新操作")
                            return@launch
                        }

                        // 领取积分/金币的统一逻辑处理
                        presenter.commonReceivePoint(
                            activity = activity,
                            doubleSecret = doubleSecret,
                            needVideo = canAccessDoublePoint,
                            receivePoint = receivePoint,
                            point = point,
                            money = money
                        )

                        onSuccess.invoke()
                    }

                    // Success and Failure are tested separately, so a result that is neither gives
                    // no feedback.
                    if (result is Result.Failure) {
                        ToastUtils2.showToast(result.errorMsg)
                    }
                },
                {
                    // The last callback shows the same retry toast without looking at what went
                    // wrong.
                    ToastUtils2.showToast("当前网络不稳定，请重新操作")
                }
            )
        }
    }
}
