/*
 * Clickable text span that opens the privacy-policy page in WebViewActivity and draws itself in
 * the given colour without an underline.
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

class PrivacySpan(
    private val activity: Activity,
    @ColorRes private val colorResId: Int
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is chosen by package name, and the channel string is appended directly, with no
        // separator added here.
        var url = ApplicationEnum.getPrivacyAgreeUrl(activity.packageName)
        // 渠道号
        url += AppInfo.getChannel()
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // colorResId must be a colour resource id; this single-argument getColor does not apply
        // the theme.
        ds.color = activity.resources.getColor(colorResId)
    }
}
