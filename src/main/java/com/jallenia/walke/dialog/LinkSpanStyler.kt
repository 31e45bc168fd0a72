/*
 * Styles a text span as a tappable link: a fixed color, and a click that asks CertificationDialog
 * for authorization before opening WebViewActivity.
 */
package com.jallenia.walke.dialog

import android.content.Intent
import android.graphics.Color
import com.jallenia.base.view.activity.WebViewActivity
import unnamed.TextSpanStyle

internal class LinkSpanStyler(private val dialog: CertificationDialog) : (TextSpanStyle) -> Unit {
    override fun invoke(span: TextSpanStyle) {
        span.setColor(Color.parseColor("#6B88FF"))
        span.setOnClick {
            val intent = Intent(dialog.activity, WebViewActivity::class.java)
            // The page opens only when the check reports authorized, and its message becomes the
            // url extra.
            CertificationDialog.checkAuthStatusFromOutside(dialog) { isAuth, msg ->
                if (isAuth) {
                    intent.putExtra("url", msg)
                    dialog.activity?.startActivity(intent)
                }
            }
        }
    }
}
