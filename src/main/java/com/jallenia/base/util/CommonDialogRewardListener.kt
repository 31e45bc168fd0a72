/*
 * Click handler that always ends the reward dialog. It posts RewardSuccessEvent, cancels the timer
 * task and its Timer, and dismisses the dialog. It then calls DialogHelper.closePopShowInsertAd
 * for the activity, then the business-layer onCancel.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import java.util.Timer
import org.greenrobot.eventbus.EventBus

/**
 * 奖励成功点击监听
 */
internal class CommonDialogRewardListener(
    private val dialogTimerTask: CommonDialogTimerTask,
    private val dialogTimer: Timer,
    private val dialog: Dialog,
    private val activity: Activity,
    private val onCancel: CommonDialogEmptyCancel
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The event is posted before the timer stops, the reverse of the ad and close listeners.
        EventBus.getDefault().post(RewardSuccessEvent())

        dialogTimerTask.cancel()
        dialogTimer.cancel()

        this.dialog.dismiss()

        DialogHelper.closePopShowInsertAd(activity)

        // 业务层回调
        onCancel.invoke()
    }
}
