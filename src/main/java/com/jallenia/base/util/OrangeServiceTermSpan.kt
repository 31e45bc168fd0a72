/*
 * Clickable span that opens the service terms page in WebViewActivity, passing the address under
 * the url extra.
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
 * Service terms link drawn in F96400; RedServiceTermSpan is the same in FF1000.
 */
class OrangeServiceTermSpan (private val activity: Activity) : ClickableSpan() {
    override fun onClick(view: View) {
        val it = Intent(activity, WebViewActivity::class.java)
        // The address is the package's service term URL followed directly by AppInfo.channel, with
        // no separator added here.
        it.putExtra("url",
            ApplicationEnum.getServiceTermUrl(activity.packageName)+AppInfo.channel)
        activity.startActivity(it)
    }
    override fun updateDrawState(ds: TextPaint) {
        // Removes the default ClickableSpan underline before the color is set.
        ds.isUnderlineText = false
        ds.color = activity.resources.getColor(R.color.F96400)
    }
}
