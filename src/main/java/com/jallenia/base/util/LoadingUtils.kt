package com.jallenia.base.util

import android.app.Activity

/** The loading dialog of [com.jallenia.base.step.util.LoadingUtils], shown and closed by name. */
object LoadingUtils {
    /**
     * Forwards to the step library's createLoadingDialog, and msg is used when the caller passes
     * none.
     */
    fun showLoadingDialog(activity: Activity, msg: String = "加载中...") {
        com.jallenia.base.step.util.LoadingUtils.createLoadingDialog(activity, msg)
    }

    fun closeDialog() = com.jallenia.base.step.util.LoadingUtils.closeDialog()
}
