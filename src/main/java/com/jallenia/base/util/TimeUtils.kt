/*
 * Gets the current day's string from TimeUtil unchanged.
 */
package com.jallenia.base.util

import com.jallenia.base.step.util.TimeUtil

object TimeUtils {
    fun getCurrDayString(): String = TimeUtil.getCurrDayString()
}
