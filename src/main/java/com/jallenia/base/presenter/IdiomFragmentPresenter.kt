package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.DialogHelper
import unnamed.ToastUtils2
import com.jallenia.base.util.Utils
import java.util.HashMap

class IdiomFragmentPresenter : Presenter() {

    private suspend fun signGold(): Result<GetGoldBean> {
        return execute {
            // The request is sent with an empty parameter map.
            getApi().getGold(HashMap<String, String>())
        }
    }


    private fun onSignDialog(
        signDialog: Dialog,
        activity: Activity?,
        earnPageInfo: Result<EarnGoldBean>,
        userInfo: UserBean,
        earnGoldInfo: EarnGoldBean?,
        onSuccess: (earnGoldBean: EarnGoldBean) -> Unit
    ) {
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startVideo(true) {
                launch(block = {
                    val map = HashMap<String, String>()
                    map["doublePointSecret"] = (earnPageInfo as Result.Success).data.doubleSignedSecret
                    execute {
                        getApi().receiveDoubleSignPoint(map)
                    }
                }, success = {
                    when (it) {
                        is Result.Success -> {
                            // The sign dialog is dismissed before the result dialog opens, so the
                            // two never stack.
                            signDialog.dismiss()
                            // The returned totals replace the cached user's point and money and
                            // are saved, so later reads of UserInfoManager match the server.
                            userInfo.point = it.data.point
                            userInfo.money = it.data.money
                            UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                            // This marks the bean as doubled before onSuccess receives it, so the
                            // caller sees the updated state.
                            earnGoldInfo!!.doubleSigned = 1
                            if (activity == null) {
                                ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                return@launch
                            }
                            // The interstitial starts only from onDismissListener, after the user
                            // closes the result dialog.
                            DialogHelper.showCommonDialog(
                                activity,
                                false,
                                it.data.receivePoint,
                                it.data.point,
                                it.data.money,
                                onDismissListener = {
                                    if (activity == null) {
                                        ToastUtils2.showToast("当前网络不稳定，请重新操作")
                                        return@showCommonDialog
                                    }
                                    (activity as AdBaseActivity<*, *>).startInterstitial(false)
                                })
                            onSuccess.invoke(earnGoldInfo)
                        }
                    }
                }, error = {
                })

            }
    }


    private fun showInterstitialAfterSign(
        onSuccess: (earnGoldBean: EarnGoldBean) -> Unit,
        earnGoldInfo: EarnGoldBean,
        activity: Activity?,
    ) {
        // onSuccess runs before the activity check, so the caller is notified even when no
        // interstitial can be shown.
        onSuccess.invoke(earnGoldInfo)
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startInterstitial(false)
    }
}
