/*
 * Builds the sign dialog's handler for doubling the sign reward after a video. The handler starts
 * a video on the activity. From the video's block, it sends the double-sign secret through the
 * presenter. On success, it stores the server's balances, marks the sign as doubled, shows a
 * reward dialog and calls onSuccess.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

/**
 * Returns a lambda over the sign dialog, so the dialog is dismissed only after the server accepts
 * the doubling.
 */
internal fun signVideoAction(
    activity: Activity?,
    presenter: MyFragmentPresenter,
    earnPageInfo: Result<EarnGoldBean>,
    userInfo: UserBean,
    earnGoldInfo: EarnGoldBean,
    onSuccess: (EarnGoldBean) -> Unit,
): (Dialog) -> Unit = { signDialog: Dialog ->
    if (activity == null) {
        ToastUtils2.show("当前网络不稳定，请重新操作")
    } else {
        (activity as AdBaseActivity<*, *>).apply {
            // The request below is made only from inside this block, so it depends on when
            // startVideo invokes it.
            startVideo(true) {
                // The first lambda produces the request's Result, and the second receives it as
                // dataResult.
                presenter.launch({
                    val map = HashMap<String, String>()
                    // The secret is read from the earn-page response and sent under the
                    // doublePointSecret key.
                    map["doublePointSecret"] = (earnPageInfo as Result.Success).data.doubleSignedSecret
                    execute { getApi().receiveDoubleSignPoint(map) }
                }, { dataResult ->
                    if (dataResult is Result.Success) {
                        // Only a Success result reaches here, so on any other result the dialog
                        // stays open and nothing is saved.
                        signDialog.dismiss()
                        // Balances are replaced with the server's totals, not incremented, then
                        // persisted through UserInfoManager.
                        userInfo.point = dataResult.data.point
                        userInfo.money = dataResult.data.money
                        UserInfoManager.saveUserBean(Utils.app, userInfo)
                        // Marks the shared earnGoldInfo as already doubled before onSuccess passes
                        // it on.
                        earnGoldInfo.doubleSigned = 1
                        if (activity == null) {
                            ToastUtils2.show("当前网络不稳定，请重新操作")
                        } else {
                            // The charge-welfare app shows its own variant of the reward dialog
                            if (((activity as AdBaseActivity<*, *>).packageName) == "com.csxc.chargewelfare") {
                                // Both variants get receivePoint for this reward plus the new
                                // point and money totals, and their trailing callback starts an
                                // interstitial.
                                DialogHelper.showSignChargewelfareCommonDialog(
                                    activity,
                                    false,
                                    dataResult.data.receivePoint,
                                    dataResult.data.point,
                                    dataResult.data.money
                                ) {
                                    if (activity == null) {
                                        ToastUtils2.show("当前网络不稳定，请重新操作")
                                    } else {
                                        (activity as AdBaseActivity<*, *>).startInterstitial(false)
                                    }
                                }
                            } else {
                                DialogHelper.showCommonDialog(
                                    activity,
                                    false,
                                    dataResult.data.receivePoint,
                                    dataResult.data.point,
                                    dataResult.data.money
                                ) {
                                    if (activity == null) {
                                        ToastUtils2.show("当前网络不稳定，请重新操作")
                                    } else {
                                        (activity as AdBaseActivity<*, *>).startInterstitial(false)
                                    }
                                }
                            }
                            // Runs once the dialog has been requested, not from the dialog's
                            // callback.
                            onSuccess(earnGoldInfo)
                        }
                    }
                })
            }
        }
    }
}
