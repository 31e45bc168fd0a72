package unnamed

import com.jallenia.base.util.Utils

class TrackHelper {
    fun track(event: String) = Analytics.logEvent(Utils.app, event)
}
