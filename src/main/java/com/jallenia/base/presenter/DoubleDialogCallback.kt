/*
 * Takes the double-reward dialog and plays a video ad through the activity; when the ad closes,
 * DoubleDialogAction dismisses the dialog and claims the doubled reward.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import unnamed.ToastUtils

internal class DoubleDialogCallback(
    private val presenter: MainFragmentPresenter,
    private val activity: Activity?,
    private val doubleSecret: String,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : (Dialog) -> Unit {
    override fun invoke(doubleDialog: Dialog) {
        // With no activity there is nothing to play the video in, so only a network-unstable toast
        // is shown and the dialog stays open.
        if (activity == null) {
            ToastUtils.show("当前网络不稳定，请重新操作")
        } else {
            (activity as AdBaseActivity<*, *>).startVideo(
                true,
                onClose = DoubleDialogAction(
                    doubleDialog,
                    presenter,
                    doubleSecret,
                    activity,
                    onPrivacy,
                    onAcceptAgreement
                )
            )
        }
    }
}
