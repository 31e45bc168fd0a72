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
 * Service terms link drawn in FF1000, the same as ServiceTermSpan2 in both click and color.
 */
class ServiceTermSpan3 (private val activity: Activity) : ClickableSpan() {
    override fun onClick(view: View) {
        val it = Intent(activity, WebViewActivity::class.java)
        it.putExtra("url",
            ApplicationEnum.getServiceTermUrl(activity.packageName)+AppInfo.channel)
        activity.startActivity(it)
    }
    override fun updateDrawState(ds: TextPaint) {
        // Turns off the default underline so the link shows by color alone.
        ds.isUnderlineText = false
        ds.color = activity.resources.getColor(R.color.FF1000)
    }
}
