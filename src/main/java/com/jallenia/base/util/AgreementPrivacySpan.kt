/*
 * Clickable text span for the agreement dialog. Tapping it opens WebViewActivity on the privacy
 * agreement page. It draws its text without an underline, in the c2990D8 color resource.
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
 * 协议弹窗-隐私政策跳转
 */
class AgreementPrivacySpan internal constructor(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is the package-specific privacy URL with AppInfo.getChannel() appended directly,
        // with no separator added. It is passed under the extra key "url".
        intent.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(activity.packageName) + AppInfo.getChannel())
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去掉下划线
        activity?.apply {
            // The !! throws NullPointerException if resources comes back null, so there is no
            // fallback to the paint's current color.
            ds.color = this.resources?.getColor(R.color.c2990D8)!!
        }

    }
}
