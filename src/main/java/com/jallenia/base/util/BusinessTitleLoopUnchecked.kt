/*
 * Runs the same retry loop as businessTitleLoop: up to ten attempts, one second apart, stopping
 * once the holder is non-empty. The title update skips the empty-id check. When ads are enabled,
 * an attempt that returns nothing writes the title with empty parentheses, and a later success
 * overwrites it.
 */
package com.jallenia.base.util

import android.app.Activity
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.base.config.ProjectConfig
import kotlinx.coroutines.delay
import unnamed.AdSdkManager
import unnamed.ObjectHolder

suspend fun businessTitleLoopUnchecked(
    reportIpBusinessId: ObjectHolder<String>,
    activity: Activity,
    tvBusinessTitle: TextView
) {
    var count = 0 // 记录循环次数
    while (reportIpBusinessId.value == "" && count < 10) {
        reportIpBusinessId.value = AdSdkManager.generateBusinessId()
        activity.runOnUiThread {
            // isShowAd alone picks the text: two packages get a thank-you line with the app name,
            // and the rest get a greeting.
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
        }
        if (reportIpBusinessId.value != "") {
            break
        } else {
            count++
            delay(1000)
        }
    }
}
