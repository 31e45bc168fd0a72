/*
 * Runs when the first red-packet dialog is confirmed: in the callback given to the activity's
 * startVideo(true), it dismisses the dialog, requests the red packet through the presenter, saves
 * the returned point and money into user info, sets the redPacket:close preference to 1, then
 * starts the double red packet with the returned secret.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal class StartRedPacketFirstDialogAction(
    private val activity: Activity?,
    private val presenter: MainFragmentPresenter,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
):Function1<Dialog, Unit> {
    override fun invoke(firstDialog: Dialog) {
        // The activity must be non-null and an AdBaseActivity for the cast below; a null activity
        // only shows the toast and returns.
        if(activity == null){
            ToastUtils2.show( "当前网络不稳定，请重新操作")
            return
        }

        (activity as AdBaseActivity<*, *>).startVideo(true){
            firstDialog.dismiss()
            presenter.launch({
                execute{
                    requestRedPacket()
                }
            },{
                // Only a Success result changes state; any other result reaching this lambda is
                // ignored.
                if (it is Result.Success) {
                    val userInfo = UserInfoManager.getUserInfo(Utils.getApp())
                    userInfo.point = it.data.point
                    userInfo.money = it.data.money
                    UserInfoManager.saveUserBean(Utils.getApp(),userInfo)
                    CacheUtil.updateSharedPreferencesInt(Utils.getApp(), "redPacket:close", 1)
                    val doubleSecret = it.data.doublePointSecret
                    presenter.startDoubleRedPacket(activity,doubleSecret,onPrivacy){
                        onAcceptAgreement()
                    }
                }
            },{
                ToastUtils2.show( "当前网络不稳定，请重新操作")
            })

        }
    }
}
