/*
 * Runs the doubled sign-in reward flow for a sign-in dialog. It plays a rewarded video through the
 * activity, then requests the double points using the secret from the earn-page result. When the
 * result is a Success, it saves today's date as the last sign date, closes the dialog, updates and
 * saves the shared UserBean, marks the presenter's earn info as double-signed, re-renders the page
 * and shows a reward dialog. A Failure result shows its errorMsg as a toast, and a request error
 * shows a network-unstable toast.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

/**
 * Because this class is a (Dialog) -> Unit, an instance can be passed as a dialog callback. The
 * Dialog it receives is the one dismissed after a successful claim.
 */
internal class SignDialogAction(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val earnPageInfo: Result<EarnGoldBean>,
    private val userInfo: UserBean
) : (Dialog) -> Unit {
    override fun invoke(signDialog: Dialog) {
        // The toast lambda goes in as block and the video flow goes in as notIsNullBlock. Inside
        // the video flow, this is cast to AdBaseActivity so startVideo can be called.
        activity.checkNullElseRun(
            block = {
                ToastUtils2.show("当前网络不稳定，请重新操作")
            },
            notIsNullBlock = {
                (this as AdBaseActivity<*, *>).startVideo(
                    true,
                    playVideoSuccessAction = {
                        presenter.launch(
                            block = {
                                val param = hashMapOf<String, String>()
                                param["doublePointSecret"] =
                                    (earnPageInfo as Result.Success<EarnGoldBean>).data.doubleSignedSecret
                                execute { api.receiveDoubleSignPoint(param) }
                            },
                            success = {
                                if (this is Result.Success) {
                                    // Stores the current local date from TimeUtil under
                                    // sign:lastDate in shared preferences, so the claim is still
                                    // recorded after the app restarts.
                                    CacheUtil.updateSharedPreferences(
                                        Utils.app,
                                        "sign:lastDate",
                                        TimeUtil.getLocalData()
                                    )

                                    // The dialog is dismissed only for a Success result. On
                                    // Failure or error it stays open, so the user can try again.
                                    signDialog.dismiss()
                                    // userInfo is the same object given to the constructor. It is
                                    // changed in place and then saved, so anyone else holding that
                                    // reference sees the new point and money totals.
                                    userInfo.point = data.point
                                    userInfo.money = data.money
                                    UserInfoManager.saveUserBean(Utils.app, userInfo)
                                    // presenter.earnGoldInfo must be non-null here, or the !!
                                    // throws. Setting doubleSigned to 1 before renderEarnPage
                                    // makes the redrawn page show that the double reward is
                                    // already claimed.
                                    presenter.earnGoldInfo!!.doubleSigned = 1
                                    presenter.mainFragmentViewInterface
                                        ?.renderEarnPage(presenter.earnGoldInfo)

                                    activity.checkNullElseRun(
                                        block = {
                                            ToastUtils2.show("当前网络不稳定，请重新操作")
                                        },
                                        notIsNullBlock = {
                                            // The charge welfare app shows its own variant of the reward dialog
                                            if ((this as AdBaseActivity<*, *>).packageName == "com.csxc.chargewelfare") {
                                                // The chargewelfare package shows its own dialog
                                                // variant. Both branches pass the same values:
                                                // received points, new point total, new money total,
                                                // and the same fixed flags.
                                                DialogHelper.showSignChargewelfareCommonDialog(
                                                    this,
                                                    false,
                                                    data.receivePoint,
                                                    data.point,
                                                    data.money,
                                                    0,
                                                    false,
                                                    null,
                                                    callBack = {
                                                        activity.checkNullElseRun(
                                                            block = {
                                                                ToastUtils2.show("当前网络不稳定，请重新操作")
                                                            })
                                                    },
                                                )
                                            } else {
                                                // Every other package uses the common reward dialog.
                                                // Its callBack gives checkNullElseRun only the toast
                                                // lambda, with no action for a non-null activity.
                                                DialogHelper.showCommonDialog(
                                                    this,
                                                    false,
                                                    data.receivePoint,
                                                    data.point,
                                                    data.money,
                                                    0,
                                                    false,
                                                    null,
                                                    callBack = {
                                                        activity.checkNullElseRun(
                                                            block = {
                                                                ToastUtils2.show("当前网络不稳定，请重新操作")
                                                            })
                                                    },
                                                )
                                            }
                                        }
                                    )


                                }
                                if (this is Result.Failure) {
                                    // errorMsg comes from the Failure result itself, so the
                                    // server's reason is shown instead of the generic network
                                    // message.
                                    ToastUtils2.show(errorMsg)
                                }
                            },
                            error = {
                                ToastUtils2.show("当前网络不稳定，请重新操作")
                            }
                        )
                    }
                )

            })
    }

}

/**
 * Gives the class a second name, so callers can refer to it as the sign dialog's reward action.
 */
internal typealias signDialogRewardAction = SignDialogAction
