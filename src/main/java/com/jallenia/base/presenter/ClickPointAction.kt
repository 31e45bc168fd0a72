/*
 * A click action that opens a selection dialog showing randomPoint as a number. In the dialog's
 * click handler it starts the activity's video, and in the startVideo callback it dismisses the
 * dialog, asks the presenter to receive the random point and resets the stored click count to
 * zero.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.text.TextUtils
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

private class ClickPointAction(
    private val activity: Activity?,
    private val randomPoint: String,
    private val presenter: MainFragmentPresenter,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (activity == null) {
            ToastUtils2.show("当前网络不稳定，请重新操作")
            return
        }
        // An empty string shows 0; otherwise the string must parse as an Int, so "30" shows 30.
        val showDoublePointNumber: Int = if (!TextUtils.isEmpty(randomPoint)) {
            randomPoint.toInt()
        } else {
            0
        }

        DialogHelper.showSelectDialog(
            activity,
            showDoublePointNumber,
            "已连续领取5次浮动金币奖励",
            onClick = { dialog ->
                if (activity == null) {
                    ToastUtils2.show("当前网络不稳定，请重新操作")
                    return@showSelectDialog
                }

                (activity as AdBaseActivity<*, *>).startVideo {
                    dialog.dismiss()
                    MainFragmentPresenter.clickPointReceiveRandomPoint(
                        presenter,
                        randomPoint,
                        activity,
                        onSuccess
                    )
                    CacheUtil.updateSharedPreferencesInt(Utils.getApp(), "random:clickCount", 0)
                }
            })
    }
}
