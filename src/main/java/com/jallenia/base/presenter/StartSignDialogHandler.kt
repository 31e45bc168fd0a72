/*
 * Claims the doubled daily sign-in reward once the user has watched a video ad from the sign
 * dialog. Invoking the handler with that dialog plays the ad, then sends the double-sign secret
 * from the earn-page result to the server in a presenter coroutine. A successful claim records
 * today's date and writes the returned totals into the user bean and the presenter's earn info. It
 * then shows a reward dialog, which can lead to the double notice. Failures show the server's
 * message, and errors show a retry toast.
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
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

/**
 * Instances are passed wherever a Dialog callback is expected; the constructor values are read
 * only later, inside the ad and network callbacks.
 */
internal class StartSignDialogHandler(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val earnPageInfo: Result<EarnGoldBean>,
    private val userInfo: UserBean,
    private val needDoubleNotice: Boolean,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit,
) : (Dialog) -> Unit {

    override fun invoke(signDialog: Dialog) {
        // Without an activity no ad can play, so the user gets the retry toast and no request is
        // sent.
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo(true) {
            // The claim is requested only from the callback passed to startVideo, so it cannot
            // start before that call hands control back.
            presenter.launch(
                block = {
                    val map = HashMap<String, String>()
                    map["doublePointSecret"] = (earnPageInfo as Result.Success<EarnGoldBean>).data.doubleSignedSecret
                    execute { getApi().receiveDoubleSignPoint(map) }
                },
                onSuccess = { result ->
                    if (result is Result.Success) {
                        // The local date is stored under "sign:lastDate" before any UI work.
                        CacheUtil.updateSharedPreferences(
                            Utils.getApp(),
                            "sign:lastDate",
                            TimeUtil.getLocalData()
                        )
                        signDialog.dismiss()
                        // The server's totals replace the local point and money values rather than
                        // adding receivePoint to them; the bean is then persisted.
                        userInfo.point = result.data.point
                        userInfo.money = result.data.money
                        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                        // Setting doubleSigned to 1 before re-rendering lets the earn page show
                        // the double reward as taken; the non-null assertion needs earnGoldInfo
                        // already loaded.
                        presenter.earnGoldInfo!!.doubleSigned = 1
                        presenter.mainFragmentViewInterface?.renderEarnPage(presenter.earnGoldInfo)
                        if (activity == null) {
                            ToastUtils2.show("当前网络不稳定，请重新操作")
                            return@launch
                        }
                        // The charge-welfare app uses its own reward dialog
                        if ((activity as AdBaseActivity<*, *>).packageName != "com.csxc.chargewelfare") {
                            DialogHelper.showCommonDialog(
                                activity, false,
                                result.data.receivePoint, result.data.point,
                                result.data.money, 0, false, null
                            ) {
                                if (activity == null) {
                                    ToastUtils2.show("当前网络不稳定，请重新操作")
                                    return@showCommonDialog
                                }
                                // The double notice follows only when needDoubleNotice was set at
                                // construction, and accepting it runs onAcceptAgreement.
                                if (needDoubleNotice) {
                                    presenter.startDoubleNotice(activity, onPrivacy) { onAcceptAgreement() }
                                }
                            }
                        } else {
                            DialogHelper.showSignChargewelfareCommonDialog(
                                activity, false,
                                result.data.receivePoint, result.data.point,
                                result.data.money, 0, false, null
                            ) {
                                if (activity == null) {
                                    ToastUtils2.show("当前网络不稳定，请重新操作")
                                    return@showSignChargewelfareCommonDialog
                                }
                                if (needDoubleNotice) {
                                    presenter.startDoubleNotice(activity, onPrivacy) { onAcceptAgreement() }
                                }
                            }
                        }
                    }
                    if (result is Result.Failure) {
                        // A Failure result shows the server's error message, while thrown errors
                        // reach onError and show the generic retry toast.
                        ToastUtils2.show(result.errorMsg)
                    }
                },
                onError = { error ->
                    ToastUtils2.show("当前网络不稳定，请重新操作")
                }
            )
        }
    }

}
