/*
 * Clickable text span for the agreement dialog. Tapping it opens WebViewActivity on the service
 * terms page. It draws its text without an underline, in the c2990D8 color resource.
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
 * 协议弹窗-服务协议跳转
 */
class AgreementServiceSpan internal constructor(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is the package-specific service terms URL with the channel string concatenated
        // directly, sent under the extra key "url".
        intent.putExtra("url", ApplicationEnum.getServiceTermUrl(activity.packageName) + AppInfo.getChannel())
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去掉下划线
        // If resources is null, the !! throws NullPointerException instead of keeping the default
        // color.
        ds.color = activity.resources?.getColor(R.color.c2990D8)!!
    }
}
