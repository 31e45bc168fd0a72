package unnamed

import com.jallenia.ad.SQAdManager

/** Readies the ad placements once the main screen opens. */
object PlacementController {
    /** Loads a reward video ahead, so the first one asked for is ready; nothing before ad setup. */
    fun prepareInitUserWallgo() {
        // A null config means no ad setup yet, so nothing loads.
        if (SQAdManager.config != null) {
            SQAdManager.loadRewardVideo()
        }
    }
}
