/*
 * Handles the confirm action on a sign dialog. It starts a video through the activity and, inside
 * that callback, sends the double-sign request using the secret from the earn page result. On
 * success it closes the dialog, stores the new point and money in the user bean, and marks the
 * earn info as double signed. It then shows a common dialog whose callback starts an interstitial,
 * and finally passes the earn info to onSuccess.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import unnamed.ToastUtils2
import com.jallenia.base.util.Utils

internal class SignDialogHandler(
    private val activity: Activity?,
    private val presenter: RaceActivityPresenter,
    private val earnPageInfo: Result<EarnGoldBean>,
    private val userInfo: UserBean,
    private val earnGoldInfo: EarnGoldBean,
    private val onSuccess: (EarnGoldBean)->Unit,
): (Dialog) -> Unit {
    /**
     * The activity is cast to AdBaseActivity, so callers must pass an activity of that type. A
     * null activity only shows a toast.
     */
    override fun invoke(signDialog: Dialog) {
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo(true) {
            presenter.launch({
                val params = HashMap<String, String>()
                // earnPageInfo must be a Result.Success at this point, because its
                // doubleSignedSecret is sent as the doublePointSecret parameter.
                params["doublePointSecret"] = (earnPageInfo as Result.Success<EarnGoldBean>).data.doubleSignedSecret
                execute { getApi().receiveDoubleSignPoint(params) }
            }, onSuccess = { result ->
                if (result is Result.Success) {
                    signDialog.dismiss()
                    userInfo.point = result.data.point
                    userInfo.money = result.data.money
                    UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                    earnGoldInfo.doubleSigned = 1
                    if (activity == null) {
                        ToastUtils2.showToast("当前网络不稳定，请重新操作")
                        return@launch
                    }
                    DialogHelper.showCommonDialog(
                        activity, false,
                        receivePoint = result.data.receivePoint,
                        point = result.data.point,
                        money = result.data.money,
                        callBack = {
                            if (activity == null) {
                                ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                return@showCommonDialog
                            }
                            (activity as AdBaseActivity<*, *>).startInterstitial(isPreload = false)
                        }
                    )
                    // onSuccess runs right after the common dialog is shown, not after that
                    // dialog's callback.
                    onSuccess(earnGoldInfo)
                }
            }, onError = {})
        }
    }
}
