package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

// The names the presenters and their helpers call, each handing on to the helper that does the work.

/** [BasePresenter.launch] under the parameter names its callers use; [success] sees the result as `it` and as `this`. */
fun <T> BasePresenter<*>.launch(block: suspend () -> T, success: suspend T.(T) -> Unit = {}, error: suspend (Throwable) -> Unit = {}) =
    launch(block, onSuccess = { success(it, it) }, onError = error)

/** Runs [block] when the receiver is null, else [notIsNullBlock] on it. */
fun <T> T?.checkNullElseRun(block: () -> Unit = {}, notIsNullBlock: T.() -> Unit = {}) = if (this == null) block() else notIsNullBlock()

/**
 * These are aliases only. SignCancelAction and SignDialogDismiss name the same class,
 * SignInterstitialHandler.
 */
internal typealias SignConfirmAction = SignDialogHandler
internal typealias SignCancelAction = SignInterstitialHandler
internal typealias SignDialogDismiss = SignInterstitialHandler
internal typealias confirmStepExchange = StepExchangeConfirmAction
internal typealias signDoubleRewardAction = StartSignDialogHandler
/**
 * These are function references, so the values are the functions themselves and nothing runs when
 * they are read.
 */
internal val signDialogConfirm = ::signVideoAction
/**
 * This returns a listener. onSignDialog runs only when a dialog is handed to it, with everything
 * else captured now.
 */
internal fun SignDialogConfirm(activity: Activity?, presenter: IdiomFragmentPresenter, earnPageInfo: Result<EarnGoldBean>, userInfo: UserBean, earnGoldInfo: EarnGoldBean, onSuccess: (EarnGoldBean) -> Unit): (Dialog) -> Unit =
    { presenter.onSignDialog(it, activity, earnPageInfo, userInfo, earnGoldInfo, onSuccess) }
internal val signDialogCancel = ::signInterstitialAction

internal suspend fun exchangeSteps(currentStepNumber: Int) = receiveStepGold(currentStepNumber)
internal suspend fun startSignPreload() = requestDailySign()
internal suspend fun signGoldRequest() = requestSign()
/**
 * The reference is returned unevaluated. The sign request is sent only when the caller invokes it.
 */
internal fun startSignWork(): suspend () -> Result<GetGoldBean> = ::requestSignResult
/**
 * The secret is captured now, and the request goes out only when the returned block runs.
 */
internal fun DoublePointSecretBlock(secret: String): suspend () -> Result<GetGoldBean> = { receiveDoublePointResult(secret) }
internal fun DoublePointActivityBlock(activity: Activity?): suspend (Result<GetGoldBean>) -> Unit = { applyReceiveDoubleResult(it, activity) }

/** Claims the random point [randomPoint] and shows its reward. */
internal fun MainFragmentPresenter.Companion.clickPointReceiveRandomPoint(presenter: MainFragmentPresenter, randomPoint: String, activity: Activity?, onSuccess: () -> Unit) =
    presenter.launch({ execute { receiveRandomPointRequest(hashMapOf("point" to randomPoint)) } }, { presenter.handleRandomPointResult(it, activity, onSuccess) })

/**
 * This forwards to Analytics.logEventWithValue with the same three arguments.
 */
internal object AdHelperJ {
    fun onEvent(activity: Activity, eventId: String, json: String) = unnamed.Analytics.logEventWithValue(activity, eventId, json)
}
