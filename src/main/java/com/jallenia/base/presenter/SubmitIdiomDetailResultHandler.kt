/*
 * Handles the outcome of submitting an idiom answer. On Success it updates the local daily and
 * total counters and, for a correct answer, the cached user's balance. With an activity, it then
 * shows the answer dialog, whose ad button leads through the reward video to the double-point
 * redemption, and it requests the idiom detail through the presenter.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.view.ViewGroup

import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.IdiomUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils

import unnamed.ToastUtils2

class SubmitIdiomDetailResultHandler(
    private val activity: Activity?,
    private val idiomOne: String,
    private val idiomTwo: String,
    private val adViewGroup: (ViewGroup?) -> Unit,
    private val presenter: IdiomFragmentPresenter,
    private val currentIndex: Int,
    private val onSuccess: (IdiomGuessDetail) -> Unit,
    private val onError: () -> Unit,
) {
    suspend operator fun invoke(result: Result<SubmitAnswer>) {
        if (result is Result.Success) {
            val submitAnswer: SubmitAnswer = result.data
            // A success value of 1 marks a correct answer. Only then is today's correct count
            // raised and the cached point and money replaced with the server's values.
            if (submitAnswer.success == 1) {
                IdiomUtil.addTodayCorrectNum(Utils.app, UserInfoManager.getUserId(Utils.app))
                val userInfo = UserInfoManager.getUserInfo(Utils.app)
                userInfo.point = submitAnswer.pointInfo.point
                userInfo.money = submitAnswer.pointInfo.money
                UserInfoManager.saveUserBean(Utils.app, userInfo)
            }
            // The completion counts rise for every Success result, whether the answer was right or
            // wrong.
            IdiomUtil.addTodayCompleteNum(Utils.app, UserInfoManager.getUserId(Utils.app))
            IdiomUtil.addTotalCompleteNum(Utils.app)
            if (activity == null) {
                ToastUtils2.ui("当前网络不稳定，请重新操作")
            } else {
                DialogHelper.showIdiomAnswerDialog(
                    idiomOne,
                    idiomTwo,
                    submitAnswer,
                    activity,
                    adViewGroup,
                    IdiomAnswerAdAction(activity, result, presenter),
                    IdiomAnswerDismissAction
                )
                // Runs right after the dialog is shown, passing onSuccess through. With no
                // activity, neither the dialog nor this load happens, though the counters were
                // already updated.
                presenter.getIdiomDetail(activity, currentIndex, IdiomDetailSuccessAction(onSuccess))
            }
        }
        // A Failure shows the server message and lets the caller reset its state; no counters or
        // dialog change.
        if (result is Result.Failure) {
            ToastUtils2.ui(result.errorMsg)
            onError()
        }
    }
}
