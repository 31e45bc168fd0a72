/*
 * Click handler that always dismisses the dialog, then picks the OK or cancel path from the
 * submitted answer's point info.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.jallenia.base.data.bean.SubmitAnswer

internal class IdiomAnswerDialogOkClick(
    private val dialog: Dialog,
    private val data: SubmitAnswer,
    private val onOK: () -> Unit,
    private val activity: Activity,
    private val onCancel: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        dialog.dismiss()
        // Only the value 1 takes the onOK path; any other value runs
        // DialogHelper.closePopShowInsertAd and then onCancel.
        if (data.pointInfo.accessDoublePoint == 1) {
            onOK.invoke()
        } else {
            DialogHelper.closePopShowInsertAd(activity)
            onCancel.invoke()
        }
    }
}
