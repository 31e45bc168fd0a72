/*
 * Click handler that checks the invite code field: if the field is empty or only whitespace, it
 * shows a toast prompt; otherwise it passes the dialog and the trimmed code to the callback.
 */
package com.jallenia.base.util

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import unnamed.ToastUtils2

internal class InviteCodeOkClick(
    private val etCode: EditText,
    private val onOk: (Dialog, String) -> Unit,
    private val dialog: Dialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        if (TextUtils.isEmpty(etCode.text.toString().trim())) {
            ToastUtils2.ui("您还没有填写邀请码")
        } else {
            // The dialog stays open here; the callback receives it and decides when to close it.
            onOk.invoke(dialog, etCode.text.toString().trim())
        }
    }
}
