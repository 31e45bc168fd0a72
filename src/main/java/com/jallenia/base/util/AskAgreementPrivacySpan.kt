/*
 * Clickable span for the agreement ask dialog. A tap opens the privacy agreement page in
 * WebViewActivity. The link is drawn without an underline, in the F96400 color resource rather
 * than the agreement dialog's color.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.base.R
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity

/**
 * 协议询问弹窗-隐私政策跳转
 */
class AskAgreementPrivacySpan internal constructor(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The channel string is appended straight onto the privacy URL for this package, with no
        // separator, and sent under the extra key "url".
        intent.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(activity.packageName) + AppInfo.getChannel())
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去掉下划线
        activity?.apply {
            // The !! throws NullPointerException when resources is null, rather than leaving the
            // paint's color unchanged.
            ds.color = this.resources?.getColor(R.color.F96400)!!
        }

    }
}
