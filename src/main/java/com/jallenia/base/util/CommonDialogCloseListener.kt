/*
 * Close handler for the common reward dialog. It follows the same steps as the ad-button handler
 * but shows no toast. It still posts RewardSuccessEvent after stopping the timer task and its
 * Timer.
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
import org.greenrobot.eventbus.EventBus

/**
 * 取消
 */
internal class CommonDialogCloseListener(
    private val dialogTimerTask: CommonDialogTimerTask,
    private val dialogTimer: Timer,
    private val activity: Activity,
    private val accessDouble: Boolean,
    private val tvButton: TextView,
    private val tvCountdownNum: TextView,
    private val ivClose: ImageView,
    private val onOK: CommonDialogEmptyShow,
    private val dialog: Dialog,
    private val onCancel: CommonDialogEmptyCancel
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialogTimerTask.cancel()
        dialogTimer.cancel()

        EventBus.getDefault().post(RewardSuccessEvent())
        // When both conditions hold, the dialog stays open with the countdown hidden, the button
        // and close icon shown, and the dialog handed to onOK. Otherwise it closes via dismiss,
        // closePopShowInsertAd and onCancel.
        if (accessDouble && ProjectConfig.config.isShowAd()) {
            tvButton.visibility = View.VISIBLE
            tvCountdownNum.visibility = View.GONE
            ivClose.visibility = View.VISIBLE

            onOK.invoke(dialog)
        } else {
            this.dialog.dismiss()

            DialogHelper.closePopShowInsertAd(activity)

            onCancel.invoke()
        }
    }
}
