package unnamed

import android.content.Context

object AppLogUtils {
    fun onEvent(context: Context, event: String) = Analytics.logEvent(context, event)
}
