package com.jallenia.base.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.jallenia.base.R
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity

/**
 * Clickable span that opens the service-terms page in WebViewActivity, with the channel appended
 * to the URL. Without a colour it is drawn in FF1000.
 */
class RedServiceTermSpan(private val activity: Activity, @ColorRes private val colorResId: Int) :
    ClickableSpan() {
    /**
     * This form keeps the red default. The primary constructor takes a color resource id, not an
     * ARGB value.
     */
    constructor(activity: Activity) : this(activity, R.color.FF1000)

    override fun onClick(widget: View) {
        val intent = Intent(activity, WebViewActivity::class.java)
        // The URL is chosen by package name, and the channel string is concatenated directly with
        // no separator.
        var url = ApplicationEnum.getServiceTermUrl(activity.packageName)
        // 渠道号
        url += AppInfo.getChannel()
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The underline is removed and the color comes from a resource id, not a color value.
        ds.isUnderlineText = false
        // The id is resolved on each draw, so an unknown colorResId throws
        // Resources.NotFoundException here, not at construction.
        ds.color = activity.resources.getColor(colorResId)
    }
}
