/*
 * Click handler that passes the dialog to onOK and then posts a RewardSuccessEvent; it does not
 * dismiss the dialog itself.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.RewardSuccessEvent
import unnamed.EventBus

internal class DoubleNewUserDialogOkClick(
    private val onOK: (dialog: Dialog) -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {
    override fun invoke(it: View) {
        onOK.invoke(dialog);
        EventBus.getDefault().post(RewardSuccessEvent())
    }
}
