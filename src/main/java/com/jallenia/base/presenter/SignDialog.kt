/*
 * Plays a rewarded video from the hosting ad activity and, once it completes, claims the doubled
 * sign-in reward via receiveDouble.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.app.Dialog
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils2

internal fun EarnFragmentPresenter.showSignDialog(
    signDialog:Dialog,
    activity: Activity?,
    earnPageInfo: Result<EarnGoldBean>,
    userInfo: UserBean
){
    // With no activity there is nothing to play the video on, so only a retry toast appears.
    if (activity == null) {
        ToastUtils2.show("当前网络不稳定，请重新操作")
        return
    }
    (activity as AdBaseActivity<*, *>).startVideo(true){
        receiveDouble(signDialog,activity,earnPageInfo, userInfo)
    }
}
