/*
 * Converts dp to px using the density of the application context.
 */
package unnamed

import com.jallenia.base.util.DimenUtil
import com.jallenia.base.util.Utils

object DensityUtil {
    fun dp2px(dp: Int): Int = DimenUtil.dip2px(Utils.app, dp.toFloat())
}
