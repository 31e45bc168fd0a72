/*
 * Builds a deferred callback that, once invoked, reports earnGoldInfo through onSuccess, then
 * shows a retry toast if activity is null or starts an interstitial.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import unnamed.ToastUtils2

internal fun signInterstitialAction(
    onSuccess: (EarnGoldBean) -> Unit,
    earnGoldInfo: EarnGoldBean,
    activity: Activity?,
): () -> Unit = {
    onSuccess(earnGoldInfo)
    if (activity == null) {
        ToastUtils2.show("当前网络不稳定，请重新操作")
    } else {
        (activity as AdBaseActivity<*, *>).apply {
            startInterstitial(false)
        }
    }
}
