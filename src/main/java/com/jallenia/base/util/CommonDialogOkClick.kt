/*
 * Handles a click on the dialog's OK control: it stops the countdown, posts a RewardSuccessEvent,
 * then either reveals the button and close icon and passes the dialog to onOK, or dismisses it and
 * calls onCancel.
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
import unnamed.EventBus

internal class CommonDialogOkClick(
    private val dialogTimerTask: CommonDialogTimerTask,
    private val dialogTimer: Timer,
    private val activity: Activity,
    private val accessDouble: Boolean,
    private val tvButton: TextView,
    private val tvCountdownNum: TextView,
    private val ivClose: ImageView,
    private val onOK: (dialog: Dialog) -> Unit,
    private val dialog: Dialog,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Cancelling both the task and its timer keeps any pending tick from changing the views
        // after the click.
        dialogTimerTask.cancel()
        dialogTimer.cancel()
        EventBus.getDefault().post(RewardSuccessEvent())
        // The dialog stays open only when accessDouble and ProjectConfig's isShowAd are both true;
        // otherwise it closes.
        if (accessDouble && ProjectConfig.config.isShowAd()) {
            tvButton.visibility = View.VISIBLE
            tvCountdownNum.visibility = View.GONE
            ivClose.visibility = View.VISIBLE
            onOK.invoke(dialog)
        } else {
            dialog.dismiss()
            DialogHelper.closePopShowInsertAd(activity)
            onCancel.invoke()
        }
    }
}
