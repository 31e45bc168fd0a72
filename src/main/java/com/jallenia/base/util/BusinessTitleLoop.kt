/*
 * A suspending loop asks AdSdkManager for a business id up to ten times, one second apart, and
 * writes the title TextView on the UI thread. The id is stored in the shared ObjectHolder. If the
 * holder is already non-empty, the loop never runs, and it stops as soon as an id arrives. The
 * title shows the id only when it is non-empty and ads are enabled.
 */
package com.jallenia.base.util

import android.app.Activity
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.base.config.ProjectConfig
import kotlinx.coroutines.delay
import unnamed.AdSdkManager
import unnamed.ObjectHolder

suspend fun businessTitleLoop(
    reportIpBusinessId: ObjectHolder<String>,
    activity: Activity,
    tvBusinessTitle: TextView
) {
    // With no id ever returned, there are ten attempts and about ten seconds of delay before
    // giving up.
    var count = 0 // 记录循环次数
    while (reportIpBusinessId.value == "" && count < 10) {
        reportIpBusinessId.value = AdSdkManager.generateBusinessId()
        activity.runOnUiThread {
            // The holder is read when the posted block runs, not when it was posted.
            if (reportIpBusinessId.value.isNotEmpty()) {
                if (ProjectConfig.config.isShowAd) {
                    tvBusinessTitle.text =
                        if (activity.packageName == "com.bjsk.chargetreasure" || activity.packageName == "com.csch.chargeprofit") {
                            "感谢您信任并使用" + activity.getString(R.string.app_name) + "! (${reportIpBusinessId.value})"
                        } else {
                            "亲爱的用户(${reportIpBusinessId.value})："
                        }
                } else {
                    tvBusinessTitle.text = "亲爱的用户："
                }
            } else {

                tvBusinessTitle.text = "亲爱的用户："

            }
        }
        if (reportIpBusinessId.value != "") {
            break
        } else {
            count++
            delay(1000)
        }
    }
}
