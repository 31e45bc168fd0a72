/*
 * Click handler for the common reward dialog's ad button. It stops the timer task and its Timer,
 * shows a success toast and posts RewardSuccessEvent on the default EventBus. If accessDouble is
 * set and the config allows ads, the dialog stays open for onOK; otherwise it is dismissed, an
 * insert ad is handled by DialogHelper, and onCancel runs.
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
import unnamed.ToastUtils2

/**
 * 广告重复领取点击监听
 */
internal class CommonDialogAdListener(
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
    override fun invoke(it: View) {
        // Both the task and its Timer are cancelled, so the scheduled task stops before the views
        // below are changed.
        dialogTimerTask.cancel()
        dialogTimer.cancel()

        ToastUtils2.ui("领取成功~")
        EventBus.getDefault().post(RewardSuccessEvent())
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
