/*
 * Clickable span for the agreement ask dialog. A tap opens the service terms page in
 * WebViewActivity. The link is shown without an underline, in the F96400 color resource.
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
 * 协议询问弹窗-服务协议跳转
 */
class AskAgreementServiceSpan internal constructor(private val activity: Activity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The service terms URL for this package gets the channel string appended with no
        // separator and is passed under the extra key "url".
        intent.putExtra("url", ApplicationEnum.getServiceTermUrl(activity.packageName) + AppInfo.getChannel())
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false // 去掉下划线
        // A null resources makes the !! throw NullPointerException.
        ds.color = activity.resources?.getColor(R.color.F96400)!!
    }
}
