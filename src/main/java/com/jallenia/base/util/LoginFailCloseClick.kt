package com.jallenia.base.util

import android.view.View
import com.jallenia.base.view.CustomDialog
import kotlin.jvm.internal.Lambda

internal class LoginFailCloseClick(
    private val onLogin: () -> Unit,
    private val dialog: CustomDialog
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(it: View) {
        // Callback runs before dismiss, as in LoginFailRetryClick.
        onLogin.invoke()
        dialog.dismiss()
    }
}
