package unnamed

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** The app's analytics events; every other analytics name hands on to this, which reaches Umeng. */
object Analytics {
    fun logEvent(context: Context, event: String) {
        MobclickAgent.onEvent(context, event)
    }

    /**
     * Passes value as the event's label through Umeng's three-argument onEvent.
     */
    fun logEventWithValue(context: Context, event: String, value: String) {
        MobclickAgent.onEvent(context, event, value)
    }
}
