/*
 * Applies the outcome of a double-reward claim: on success it stores the returned point and money
 * in the saved user info, then shows the red-packet dialog whose follow-up starts sign-in via
 * PrivacyThenStartSign; on failure it toasts the server message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils

internal suspend fun handleDoubleRedPacketResult(
    result: Result<GetGoldBean>,
    activity: Activity?,
    presenter: MainFragmentPresenter,
    onPrivacy: () -> Unit,
    onAcceptAgreement: () -> Unit
) {
    when (result) {
        is Result.Success<GetGoldBean> -> {
            // User info is read, updated and saved before the activity check, so the new balance
            // is kept even when no dialog can be shown.
            val userBean = UserInfoManager.getUserInfo(Utils.getApp())
            userBean.point = result.data.point
            userBean.money = result.data.money
            UserInfoManager.saveUserBean(Utils.getApp(), userBean)

            if (activity == null) {
                ToastUtils.show("当前网络不稳定，请重新操作")
            } else {
                DialogHelper.showNewUserGotRedPacketDialog(
                    activity,
                    PrivacyThenStartSign(presenter, activity, onPrivacy, onAcceptAgreement)
                )
            }
        }
        is Result.Failure -> {
            ToastUtils.show(result.errorMsg)
        }
        else -> {}
    }
}
