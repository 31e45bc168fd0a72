/*
 * Close-click handler for the charge dialog. It stops the countdown task and its Timer, dismisses
 * the dialog, posts a RewardSuccessEvent, calls DialogHelper.closePopShowInsertAd with the
 * activity and finally runs onCancel.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import java.util.Timer
import kotlin.jvm.functions.Function1
import org.greenrobot.eventbus.EventBus

internal class SignChargeCloseClick(
    val dialogTimerTask: ButtonCountdownTask,
    val dialogTimer: Timer,
    val dialog: Dialog,
    val activity: Activity,
    val onCancel: () -> Unit
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        dialogTimerTask.cancel()
        dialogTimer.cancel()
        dialog.dismiss()
        EventBus.getDefault().post(RewardSuccessEvent())
        DialogHelper.closePopShowInsertAd(activity)
        onCancel()
    }
}
