/*
 * Close-click handler for the sign dialog. It posts a RewardSuccessEvent before dismissing the
 * dialog and running the cancel callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import kotlin.jvm.functions.Function1
import org.greenrobot.eventbus.EventBus

internal class SignCloseClick(val dialog: Dialog, val onCancel: () -> Unit): Function1<View, Unit> {
    override fun invoke(it: View) {
        EventBus.getDefault().post(RewardSuccessEvent())
        dialog.dismiss()
        onCancel()
    }
}
