/*
 * Converts dp to pixels using the Application that Utils holds.
 */
package com.jallenia.base.util

object SizeUtil {
    fun dp2px(dp: Float): Int = DimenUtil.dip2px(Utils.app, dp)
}
