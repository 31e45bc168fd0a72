/*
 * Maps each step name of the task chain to a function reference or an action object, so callers
 * get a suspending supplier or handler without knowing which helper backs it. Fetch and load names
 * return request helpers that give a Result, and error names return handlers taking the Throwable.
 * Names with a fragment receiver bind the page to SignResultHandler or to a dialog action, and the
 * two watch names run their action at once instead of returning it.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result

// The names BaseTaskChainFragment and its helpers call, each handing on to the helper that does
// the work.
internal fun fetchDoubleStart(): suspend () -> Result<StartDoubleBean> = ::doubleInfoResult
internal fun onDoubleStartError(): suspend (Throwable) -> Unit = ::ignoreDoubleInfoError
internal fun fetchStorm(): suspend () -> Result<StormBean> = ::barrierProgressResult
internal fun onStormError(): suspend (Throwable) -> Unit = ::ignoreBarrierProgressError
internal fun loadTaskData(): suspend () -> Result<PointInfo> = ::pointInfoResult
internal fun onTaskDataSuccess(): suspend (Result<PointInfo>) -> Unit = ::applyPointInfo
internal fun onTaskDataError(): suspend (Throwable) -> Unit = ::ignorePointInfoError
internal fun loadSignInfo(): suspend () -> Result<EarnGoldBean> = ::requestSignEarn
/**
 * The one error step with no helper behind it: a failed sign-info load is dropped here.
 */
internal fun onSignError(): suspend (Throwable) -> Unit = {}
internal fun reloadSign(): suspend () -> Result<GetGoldBean> = ::doSignResult
/**
 * Each call makes a new SignResultHandler holding this page and the callback; its handle method is
 * the success step.
 */
internal fun BaseTaskChainFragment<*, *>.onReloadSignSuccess(callback: () -> Unit): suspend (Result<GetGoldBean>) -> Unit = SignResultHandler(this, callback)::handle
internal fun onReloadSignError(): suspend (Throwable) -> Unit = ::onStartDoubleError
internal fun BaseTaskChainFragment<*, *>.watchDoubleNoticeVideo(dialog: Dialog, callback: () -> Unit) { onStartDoubleAction(this, dialog, callback)() }
internal fun BaseTaskChainFragment<*, *>.watchRedPacketVideo(firstDialog: Dialog, callback: () -> Unit) = RedPacketFirstDialogAction(firstDialog, this, callback)()
internal fun onRedPacketCancel(callback: () -> Unit): () -> Unit = StartRedPacketCallback(callback)
/**
 * Not a reference: it suspends and runs a fresh StartSignRequest at once.
 */
internal suspend fun signEarnBlock() = StartSignRequest()()
/**
 * Returns a new SignDialogAction built from the three arguments; nothing runs here.
 */
internal fun signSuccessAction(fragment: BaseTaskChainFragment<*, *>, userInfo: UserBean, callback: () -> Unit) = SignDialogAction(fragment, userInfo, callback)
internal fun firstRedPacketRequest(): suspend () -> Result<GetGoldBean> = ::startRedPacketRequest
