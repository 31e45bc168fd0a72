/*
 * Reward-claim click handler for the charge dialog. It stops the countdown task and Timer, shows a
 * fixed toast and posts a RewardSuccessEvent. It then either keeps the dialog open and hands it to
 * onOK, or dismisses it and runs the close path.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RewardSuccessEvent
import java.util.Timer
import kotlin.jvm.functions.Function1
import unnamed.ToastUtils2
import org.greenrobot.eventbus.EventBus

internal class SignChargeRewardClick(
    val dialogTimerTask: ButtonCountdownTask,
    val dialogTimer: Timer,
    val activity: Activity,
    val accessDouble: Boolean,
    val tvButton: TextView,
    val ivClose: ImageView,
    val onOK: (Dialog) -> Unit,
    val dialog: Dialog,
    val onCancel: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialogTimerTask.cancel()
        dialogTimer.cancel()

        ToastUtils2.show("领取成功~")
        EventBus.getDefault().post(RewardSuccessEvent())
        // The dialog stays open only when both accessDouble and ProjectConfig.config.isShowAd are
        // true. If either is false, the dialog is dismissed, closePopShowInsertAd runs and then
        // onCancel.
        if (accessDouble && ProjectConfig.config.isShowAd) {
            tvButton.visibility = View.VISIBLE
            ivClose.visibility = View.VISIBLE
            onOK(dialog)
        } else {
            dialog.dismiss()
            DialogHelper.closePopShowInsertAd(activity)
            onCancel()
        }
    }
}
