/*
 * Handles the confirm button of the step-exchange dialog. After the host activity plays a video,
 * it closes the dialog and uses the presenter's launch to send the encrypted step count to the
 * daily step point endpoint. On success, the result goes to the presenter's commonReceivePoint and
 * then onSuccess runs. A failure or an error shows a toast instead. The request parameters are
 * built the same way as in receiveStepGold.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

/**
 * 计步领取
 */
class StepExchangeConfirmAction(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val currentStepNumber : Int,
    private val onSuccess: () -> Unit
) : (@ParameterName(name = "dialog") Dialog) -> Unit {

    override fun invoke(dialog: Dialog) {
        // Without an activity there is nothing to play the video on, so the claim stops here with
        // a network toast.
        if(activity ==null){
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo {
            // This runs only inside the startVideo callback, so the dialog stays open until that
            // callback fires.
            dialog.dismiss()
            presenter.launch(
                {
                    val par = hashMapOf(
                        "stepData" to AESUtil.encrypt(
                            currentStepNumber.toString(),
                            UserInfoManager.getUserInfo(Utils.app).stepSalt
                        )
                    )
                    execute {
                        api.receiveDailyStepPoint(par)
                    }
                },
                {
                    if (it is Result.Success) {
                        val doublePointSecret = it.data.doublePointSecret
                        // The server sends this flag as an int, and only 1 turns on the
                        // double-point option.
                        val accessDoublePoint = it.data.accessDoublePoint == 1
                        val receivePoint = it.data.receivePoint
                        val point = it.data.point
                        val money = it.data.money
                        if(activity ==null){
                            ToastUtils2.showToast("当前网络不稳定，请重新操作")
                            return@launch
                        }
                        presenter.commonReceivePoint(
                            activity,
                            doublePointSecret,
                            accessDoublePoint,
                            receivePoint,
                            point,
                            money
                        )
                        // This is called only on success, after commonReceivePoint.
                        onSuccess.invoke()
                    }
                    if (it is Result.Failure) {
                        ToastUtils2.showToast(it.errorMsg)
                    }
                },
                {
                    ToastUtils2.showToast("当前网络不稳定，请重新操作")
                }
            )

        }
    }
}
