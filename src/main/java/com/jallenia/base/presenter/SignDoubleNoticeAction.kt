/*
 * Re-renders the earn page from the presenter's current earn info. Then, when the activity check
 * takes the non-null branch and needDoubleNotice is true, it starts the presenter's double notice
 * with the privacy callback and an accept callback that forwards to onAcceptAgreement.
 */
package com.jallenia.base.presenter

import android.app.Activity
import unnamed.ToastUtils2

internal class SignDoubleNoticeAction(
    private val presenter: MainFragmentPresenter,
    private val activity: Activity?,
    private val needDoubleNotice: Boolean,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : () -> Unit {
    override fun invoke() {
        presenter.mainFragmentViewInterface?.renderEarnPage(presenter.earnGoldInfo)
        activity.checkNullElseRun(
            block = {
                ToastUtils2.show("当前网络不稳定，请重新操作")
            },
            notIsNullBlock = {
                if (needDoubleNotice) {
                    presenter.startDoubleNotice(this, onPrivacy) { onAcceptAgreement.invoke() }
                }
            }
        )
    }
}

/**
 * Gives the class a second name, so it can be used as the sign dialog's dismiss callback.
 */
internal typealias signDialogDismissAction = SignDoubleNoticeAction
