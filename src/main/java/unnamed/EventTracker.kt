/*
 * Logs one named analytics event with the application context.
 */
package unnamed

import com.jallenia.base.util.Utils

class EventTracker {
    fun track(event: String) = Analytics.logEvent(Utils.app, event)
}
