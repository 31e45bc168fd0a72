package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The key [SplashEventRegistry] files its scans under: one per day, so each day scans afresh. */
object DailyCacheKey {
    /**
     * Local-time yyyyMMdd, so the key turns over at the device's midnight.
     */
    fun currentKey(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
