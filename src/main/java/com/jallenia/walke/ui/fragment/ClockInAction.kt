/*
 * Shows a clock-in success toast and stores the current time in milliseconds under clockInTime.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.base.util.MMKVUtil
import unnamed.ToastUtils2

internal object ClockInAction : () -> Unit {
    override fun invoke() {
        ToastUtils2.show("打卡成功~")
        MMKVUtil.save("clockInTime", System.currentTimeMillis())
    }
}
