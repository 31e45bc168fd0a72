/*
 * Follows the same flow as SignChargeRewardClick but shows no toast. It stops the countdown task
 * and Timer and posts a RewardSuccessEvent. It then either makes the button and close icon visible
 * and passes the still-open dialog to onOK, or dismisses the dialog, calls
 * DialogHelper.closePopShowInsertAd and runs onCancel.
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
import org.greenrobot.eventbus.EventBus

internal class SignChargeViewEventClick(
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
    override fun invoke(view: View) {
        dialogTimerTask.cancel()
        dialogTimer.cancel()

        EventBus.getDefault().post(RewardSuccessEvent())
        // Both flags must be true to take the open branch. For example, accessDouble true with
        // isShowAd false still dismisses the dialog.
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
