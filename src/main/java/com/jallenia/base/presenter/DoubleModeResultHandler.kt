/*
 * Applies a server reply to a double-mode request. On success it copies startDoublePoint into the
 * given user and saves that user, and it toasts a fixed message only when the flag is 1. It then
 * has the presenter's view start the countdown, refresh the top gold and update the storm index.
 * On failure it toasts the server's error message.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.Utils
import unnamed.ToastUtils

internal fun handleDoubleModeResult(
    result: Result<StartDoubleBean>,
    userInfo: UserBean,
    presenter: MainFragmentPresenter,
) {
    if (result is Result.Success) {
        userInfo.startDoublePoint = result.data.startDoublePoint
        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
        if (result.data.startDoublePoint == 1) {
            ToastUtils.show("\u53cc\u500d\u5f00\u542f\u6210\u529f")
        }
        // The view is nullable: if it is null, these calls are skipped, but the saved flag still
        // stands.
        presenter.mainFragmentViewInterface?.doubleStart(result.data.leftSeconds)
        presenter.mainFragmentViewInterface?.refreshTopGold()
        presenter.mainFragmentViewInterface?.stormIndex(presenter.barrierContinuityNumber)
    }
    if (result is Result.Failure) {
        ToastUtils.show(result.errorMsg)
    }
}
