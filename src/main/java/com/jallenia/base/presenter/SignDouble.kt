/*
 * Claims the doubled sign-in points on the server, then closes the sign dialog, stores the new
 * balance, marks the double as taken, shows a reward dialog whose close plays an interstitial, and
 * refreshes the earn page. The request runs in launch's first block and its result is handled in
 * the second; the error block is empty.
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
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal fun EarnFragmentPresenter.receiveDouble(
    signDialog:Dialog,
    activity: Activity?,
    earnPageInfo: Result<EarnGoldBean>,
    userInfo: UserBean
){
    launch({
        val map = HashMap<String, String>()

        // The server expects the secret that came with the earn page data; the cast assumes that
        // page load succeeded.
        map["doublePointSecret"] = (earnPageInfo as Result.Success).data.doubleSignedSecret
        execute {
            getApi().receiveDoubleSignPoint(map)
        }
    }, {
        if (it is Result.Success){
            signDialog.dismiss()

            // The balance comes from the response and is saved so later readers see the updated
            // values.
            userInfo.point = it.data.point
            userInfo.money = it.data.money
            UserInfoManager.saveUserBean(Utils.getApp(),userInfo)
            // The flag is recorded on the cached page data, which the last step pushes to the
            // view.
            earnGoldInfo!!.doubleSigned = 1


            if (activity == null) {
                ToastUtils2.show("当前网络不稳定，请重新操作")
                return@launch
            }
            // the charge welfare app uses its own reward dialog
            if((activity as AdBaseActivity<*, *>).packageName == "com.csxc.chargewelfare"){
                DialogHelper.showSignChargewelfareCommonDialog(activity,false,it.data.receivePoint,it.data.point,it.data.money, callBack = {
                    if (activity == null) {
                        ToastUtils2.show("当前网络不稳定，请重新操作")
                        return@showSignChargewelfareCommonDialog
                    }
                    (activity as AdBaseActivity<*, *>).startInterstitial(false)
                })
            }else{
                DialogHelper.showCommonDialog(activity, false, it.data.receivePoint, it.data.point, it.data.money, callBack = {
                    if (activity == null) {
                        ToastUtils2.show("当前网络不稳定，请重新操作")
                        return@showCommonDialog
                    }
                    (activity as AdBaseActivity<*, *>).startInterstitial(false)
                })
            }

            earnFragmentViewInterface?.initEarnPageData(earnGoldInfo!!)

        }
    },{

    })
}
