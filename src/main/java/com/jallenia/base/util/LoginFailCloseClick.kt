/*
 * Click handler that closes a CustomDialog but still calls the supplied login callback, so closing
 * and retrying behave alike.
 */
package com.jallenia.base.util

import android.view.View
import com.jallenia.base.view.CustomDialog

internal class LoginFailCloseClick(
    private val onLogin: () -> Unit,
    private val dialog: CustomDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Callback runs before dismiss, as in LoginFailRetryClick.
        onLogin.invoke()
        dialog.dismiss()
    }
}
