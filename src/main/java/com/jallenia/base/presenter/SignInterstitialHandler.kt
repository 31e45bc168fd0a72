/*
 * When invoked, it first passes the earn info to onSuccess. It then starts a non-preloaded
 * interstitial on the activity cast to AdBaseActivity, or only shows a toast if the activity is
 * null.
 */
package com.jallenia.base.presenter

import android.app.Activity
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.data.bean.EarnGoldBean
import unnamed.ToastUtils2

internal class SignInterstitialHandler(
    private val onSuccess: (EarnGoldBean)->Unit,
    private val earnGoldInfo: EarnGoldBean,
    private val activity: Activity?
): () -> Unit {
    override fun invoke() {
        onSuccess(earnGoldInfo)
        if (activity == null) {
            ToastUtils2.showToast("当前网络不稳定，请重新操作")
            return
        }
        (activity as AdBaseActivity<*, *>).startInterstitial(isPreload = false)
    }
}
