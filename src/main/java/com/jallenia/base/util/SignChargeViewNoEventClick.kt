/*
 * Variant of SignChargeViewEventClick that posts no event. It stops the countdown task and Timer,
 * then branches on accessDouble and ProjectConfig.config.isShowAd.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.config.ProjectConfig
import java.util.Timer
import kotlin.jvm.functions.Function1

internal class SignChargeViewNoEventClick(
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
        // When both are true, the dialog stays open with its button and close icon visible and
        // goes to onOK. Otherwise it is dismissed before closePopShowInsertAd and onCancel run.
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
