/*
 * Clickable span that opens the privacy agreement in WebViewActivity and draws its text in FF1000
 * without underline.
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
 * Privacy agreement link with fixed color FF1000; its click handling is the same as OrangePrivacySpan.
 */
class RedPrivacySpan(private val activity: Activity) : ClickableSpan(){
    override fun onClick(view: View) {
        val it = Intent(activity, WebViewActivity::class.java)
        // The url extra is this package's privacy URL with AppInfo.channel appended directly.
        it.putExtra("url",
            ApplicationEnum.getPrivacyAgreeUrl(activity.packageName)+AppInfo.channel)
        activity.startActivity(it)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // let only scopes the activity, and its resources are read on each draw-state update.
        activity.let {
            ds.color = it.resources.getColor(R.color.FF1000)
        }
    }

}
