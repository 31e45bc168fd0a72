/*
 * Privacy agreement span whose color comes from a resource id given by the caller. Clicking opens
 * WebViewActivity with the privacy URL plus AppInfo.channel as the url extra.
 */
package com.jallenia.base.util

import android.app.Activity
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity

class PrivacyAgreementSpan(private val activity: Activity, val colorResId: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        val it = Intent(activity, WebViewActivity::class.java)
        it.putExtra("url",
            ApplicationEnum.getPrivacyAgreeUrl(activity?.packageName)+ AppInfo.channel)
        activity.startActivity(it)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // colorResId must name a color resource, and it is resolved again on every draw-state
        // update.
        ds.color = activity.resources.getColor(colorResId)
    }

}
