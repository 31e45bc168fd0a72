/*
 * Re-renders the earn page from the presenter's earn info. It then passes checkNullElseRun only
 * the network-unstable toast lambda, with no action for a non-null activity.
 */
package com.jallenia.base.presenter

import android.app.Activity
import unnamed.ToastUtils2

internal class SignRenderAction(
    private val presenter: MainFragmentPresenter,
    private val activity: Activity?
) : () -> Unit {
    override fun invoke() {
        presenter.mainFragmentViewInterface?.renderEarnPage(presenter.earnGoldInfo)
        activity.checkNullElseRun(
            block = {
                ToastUtils2.show("当前网络不稳定，请重新操作")
            }
        )
    }
}

internal typealias signDialogCloseAction = SignRenderAction
