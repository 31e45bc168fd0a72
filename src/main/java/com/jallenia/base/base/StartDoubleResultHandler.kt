/*
 * Applies a start-double Result. On Success it closes the dialog and saves the returned
 * startDoublePoint into the stored user bean. It then pushes leftSeconds and refreshes to the main
 * view, and may run the callback. On Failure it only toasts errorMsg.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.enums.ChannelEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal suspend fun onStartDoubleResult(
    result: Result<StartDoubleBean>,
    dialog: Dialog,
    fragment: BaseTaskChainFragment<*, *>,
    callback: () -> Unit,
) {
    if (result is Result.Success) {
        dialog.dismiss()
        val userBean = UserInfoManager.getUserInfo(Utils.getApp())
        userBean.startDoublePoint = result.data.startDoublePoint
        UserInfoManager.saveUserBean(Utils.getApp(), userBean)
        // The value is saved whatever it is, but only 1 gets the success toast.
        if (result.data.startDoublePoint == 1) {
            ToastUtils2.show("双倍开启成功")
        }
        fragment.mMainFragmentViewInterface.doubleStart(result.data.leftSeconds)
        fragment.mMainFragmentViewInterface.refreshTopGold()
        fragment.mMainFragmentViewInterface.stormIndex(fragment.mBarrierContinuityNumber)
        fragment.mMainFragmentViewInterface.noticeGoldClick()
        // On the test channel the view updates above still happen, but callback is never run.
        if (AppInfo.channel != ChannelEnum.test.code) {
           callback()
        }
    }
    if (result is Result.Failure) {
        ToastUtils2.show(result.errorMsg)
    }
}
