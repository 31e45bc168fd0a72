/*
 * Click handler that invokes the login callback first and dismisses the CustomDialog only after
 * that call returns.
 */
package com.jallenia.base.util

import android.view.View
import com.jallenia.base.view.CustomDialog

internal class LoginFailRetryClick(
    private val onLogin: () -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        onLogin.invoke()
        dialog.dismiss()
    }
}
