/*
 * Serves as the action run on a sign dialog, claiming the doubled sign-in reward and then
 * refreshing local user state and the earn page. It passes its work to startVideo as the callback,
 * and that callback calls fragment.launch with three lambdas: the request, the Result handler, and
 * a handler that shows a network-instability toast. fragment.mEarnGoldBean must be set before
 * invoke runs, because it is dereferenced with !! both when the request is built and after
 * success.
 */
package com.jallenia.base.base

import android.app.Dialog
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2
import java.util.HashMap

class SignDialogAction(
    private val fragment: BaseTaskChainFragment<*, *>,
    private val userInfo: UserBean,
    private val callback: () -> Unit
) : (Dialog) -> Unit {
    /**
     * signDialog is dismissed only on Success, so a failure or error leaves it open.
     */
    override fun invoke(signDialog: Dialog) {
        (fragment.requireActivity() as AdBaseActivity<*, *>).startVideo(true) {
            fragment.launch({
                val signDoubleParam: HashMap<String, String> = HashMap()
                // The secret comes from the earn data already loaded in the fragment, and a null
                // mEarnGoldBean throws here.
                signDoubleParam["doublePointSecret"] = fragment.mEarnGoldBean!!.doubleSignedSecret
                return@launch execute { api.receiveDoubleSignPoint(signDoubleParam) }
            }, {
                when (it) {
                    is Result.Success -> {
                        // Stores the value of TimeUtil.localData under sign:lastDate.
                        CacheUtil.updateSharedPreferences(
                            Utils.getApp(),
                            "sign:lastDate",
                            TimeUtil.localData
                        )
                        signDialog.dismiss()
                        // Copies the server's new point and money totals into userInfo and saves
                        // it, so later reads see the updated balance.
                        userInfo.point = it.data.point
                        userInfo.money = it.data.money
                        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                        // Setting doubleSigned to 1 before re-rendering lets the earn page show
                        // that the double reward has been taken.
                        fragment.mEarnGoldBean!!.doubleSigned = 1
                        fragment.mMainFragmentViewInterface.renderEarnPage(fragment.mEarnGoldBean)
                        // Both dialogs get the same values and call callback from their callBack;
                        // only the chargewelfare package uses its own dialog.
                        if (fragment.activity?.packageName == "com.csxc.chargewelfare") {
                            DialogHelper.showSignChargewelfareCommonDialog(
                                fragment.requireActivity(),
                                false,
                                receivePoint = it.data.receivePoint,
                                point = it.data.point,
                                money = it.data.money,
                                callBack = {
                                    callback.invoke()
                                },
                            )
                        } else {
                            DialogHelper.showCommonDialog(
                                fragment.requireActivity(),
                                false,
                                receivePoint = it.data.receivePoint,
                                point = it.data.point,
                                money = it.data.money,
                                callBack = {
                                    callback.invoke()
                                },
                            )
                        }
                    }
                    else -> {}
                }

                // Failure is handled in a separate when, and any other Result variant does nothing
                // in either block.
                when (it) {
                    is Result.Failure -> {
                        ToastUtils2.showToast(it.errorMsg)
                    }
                    else -> {}
                }
            }, {
                // The toast tells the user that the network is unstable and asks them to try
                // again.
                ToastUtils2.showToast("当前网络不稳定，请重新操作")
            })
        }
    }
}
