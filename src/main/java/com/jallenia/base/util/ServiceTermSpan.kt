/*
 * Clickable span that opens the service-terms page in WebViewActivity. It takes its colour from
 * the caller, whereas RedServiceTermSpan supplies a default colour.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity

class ServiceTermSpan(private val activity: Activity, @ColorRes private val colorResId: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is looked up by package name, and the channel string is appended as is, without
        // a separator.
        var url = ApplicationEnum.getServiceTermUrl(activity.packageName)
        // 渠道号
        url += AppInfo.getChannel()
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // colorResId must be a colour resource id, resolved here without a theme.
        ds.color = activity.resources.getColor(colorResId)
    }
}
