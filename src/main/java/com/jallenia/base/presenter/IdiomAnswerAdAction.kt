/*
 * Starts a reward video from the answer dialog's ad button, and hands it a double-point action to
 * run afterwards.
 */
package com.jallenia.base.presenter

import android.app.Activity

import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result

import unnamed.ToastUtils2

class IdiomAnswerAdAction(
    private val activity: Activity?,
    private val result: Result<SubmitAnswer>,
    private val presenter: IdiomFragmentPresenter,
) : () -> Unit {
    override fun invoke() {
        // Without an activity, only a retry toast is shown; otherwise the activity must be an
        // AdBaseActivity or the cast fails.
        if (activity == null) {
            ToastUtils2.ui("当前网络不稳定，请重新操作")
        } else {
            (activity as AdBaseActivity<*, *>).startVideo(
                doublePointReward = IdiomDoublePointAction(result, presenter, activity)
            )
        }
    }
}
