/*
 * Presenter for the GuaGua screen: it loads GuaGua info, grants extra attempts after an ad video,
 * starts a scratch and hands point receipt to the shared commonReceivePoint. Each request goes
 * through launch with three lambdas: an api call wrapped in execute, a handler that branches on
 * Result.Success or Result.Failure, and a handler that shows a network toast. A null Activity
 * stops a method early with that toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.util.LoadDialogUtils
import unnamed.ToastUtils2

class GuaguaActivityPresenter : BasePresenter<BaseRepository<*>>() {


    //获取刮刮信息
    fun getGuaGuaInfo(context: Activity?, needLoading: Boolean = true,  onSuccess: (GuaGuaBean) -> Unit) {
        // With a null Activity no request is sent and onSuccess never runs.
        if (context == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // The loading dialog is opened only when needLoading is true; the handlers below close it.
        if(needLoading){
            LoadDialogUtils.createLoadingDialog(context,"加载中")
        }
        launch(
            {
                execute {
                    api.getGuaGuaInfo(HashMap())
                }
            },
            {
                LoadDialogUtils.closeDialog()
                // Only Success passes data to the caller; Failure only shows the server's
                // errorMsg.
                if (it is Result.Success) {
                    onSuccess(it.data)
                }
                if (it is Result.Failure) {
                    ToastUtils2.show(it.errorMsg)
                }
                if(needLoading){
                    LoadDialogUtils.closeDialog()
                }
            },
            {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                if(needLoading){
                    LoadDialogUtils.closeDialog()
                }
            },)
    }


    //增加次数
    fun addGuaGuaNum(
        context: Activity?, onSuccess: (GuaGuaBean) -> Unit, onError: () -> Unit,
    ) {
        // After this check the Activity is cast to AdBaseActivity, so any other Activity type
        // throws a ClassCastException.
        if (context == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        (context as AdBaseActivity<*, *>).startVideo(
            loadFailure = {
                onError()
            },
            loadSuccess = {
                launch(
                    {
                        // The request is sent only after the video reports loadSuccess;
                        // loadFailure goes straight to onError.
                        execute {
                            api.addGuaGuaNum(HashMap())
                        }

                    },
                    {
                        if (it is Result.Success) {
                            ToastUtils2.show("次数已经发放")
                            onSuccess(it.data)
                        }
                        // Each failure path ends in onError, so the caller can restore its UI.
                        if (it is Result.Failure) {
                            ToastUtils2.show(it.errorMsg)
                            onError()
                        }
                    },
                    {
                        ToastUtils2.show("当前网络不稳定，请重新操作")
                        onError()
                    },)
            }
        )

    }


    //领取积分
    fun showReceivePoint(
        context: Activity?,
        receivePoint: Int,
        point: Int,
        money: Float,
        doubleNum: Int = 0,
        onSuccess: () -> Unit = {},
    ) {
        if (context == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }

        commonReceivePoint(
            context,
            "",
            false,
            receivePoint,
            point,
            money,
            doubleNum,
            false
        )
        // onSuccess runs as soon as commonReceivePoint returns, with no result check.
        onSuccess()
    }



    //开始刮奖
    fun startGuaGua(
        onSuccess: (GetGuaGuaBean) -> Unit,
    ) {
        // Needs no Activity and shows no dialog, so failures only toast and onSuccess is skipped.
        launch(
            {
                execute {
                    api.startGuaGua(HashMap())
                }
            },
            {
                if (it is Result.Success) {
                    onSuccess(it.data)
                }
                if (it is Result.Failure) {
                    ToastUtils2.show(it.errorMsg)
                }
            },
            {
                ToastUtils2.show("当前网络不稳定，请重新操作")
            }
        )

    }

}
