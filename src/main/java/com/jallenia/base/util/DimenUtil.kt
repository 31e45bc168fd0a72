/*
 * Converts dp to whole pixels: dp times screen density, plus 0.5, then truncated, so 1.5 dp at
 * density 2 gives 3.
 */
package com.jallenia.base.util

import android.content.Context

object DimenUtil {
    fun dip2px(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()
}
