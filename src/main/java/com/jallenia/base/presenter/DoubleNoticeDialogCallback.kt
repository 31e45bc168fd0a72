/*
 * Handles confirming a double-mode notice dialog. It plays a video ad through the host activity,
 * then asks the server to change the double flag. On success it closes the dialog, stores the new
 * flag, updates the view as handleDoubleModeResult does and also reports the notice gold click. It
 * may then show the agreement dialog with the two supplied callbacks. Server failures toast the
 * server's message, and thrown errors toast a fixed message.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import java.util.HashMap
import unnamed.ToastUtils

/**
 * Typed as (Dialog) -> Unit so it can be passed as a dialog click action; onPrivacy and
 * onAcceptAgreement are only passed on to showAgreeDialog.
 */
internal class DoubleNoticeDialogCallback(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit,
) : (Dialog) -> Unit {
    override fun invoke(dialog: Dialog) {
        // With no activity no video can start, so the dialog stays open after the fixed toast.
        if (activity == null) {
            ToastUtils.show("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo(true) {
            // The request starts only inside the startVideo callback, so the flag changes only
            // after that callback runs.
            presenter.launch(
                block = {
                    execute {
                        api.changeDoublePoint(HashMap())
                    }
                },
                success = { result ->
                    if (result is Result.Success) {
                        // The dialog is dismissed only on Success; on Failure or error it stays
                        // open for another try.
                        dialog.dismiss()
                        // Reads the stored user fresh rather than taking one as a parameter, then
                        // writes it back with the new flag.
                        val userInfo = UserInfoManager.getUserInfo(Utils.getApp())
                        userInfo.startDoublePoint = result.data.startDoublePoint
                        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                        if (result.data.startDoublePoint == 1) {
                            ToastUtils.show("\u53cc\u500d\u5f00\u542f\u6210\u529f")
                        }
                        presenter.mainFragmentViewInterface?.doubleStart(result.data.leftSeconds)
                        presenter.mainFragmentViewInterface?.refreshTopGold()
                        presenter.mainFragmentViewInterface?.stormIndex(presenter.barrierContinuityNumber)
                        presenter.mainFragmentViewInterface?.noticeGoldClick()
                        // Ask for the agreement while the policy has not been accepted yet
                        if (CacheUtil.getSharedPreferences(Utils.getApp(), "policy:agree") == "") {
                            presenter.showAgreeDialog(activity, onPrivacy, onAcceptAgreement)
                        }
                    }
                    if (result is Result.Failure) {
                        ToastUtils.show(result.errorMsg)
                    }
                },
                error = {
                    ToastUtils.show("\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u91cd\u65b0\u64cd\u4f5c")
                },
            )
        }
    }
}
