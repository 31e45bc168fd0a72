package unnamed

import android.os.SystemClock
import com.jallenia.base.util.MMKVUtil

/**
 * The new user's online-time countdown: after [LIMIT] of time in the app the first small
 * withdrawal (0.3 yuan) opens. [refresh], called every second while a countdown shows, adds the
 * time since the last call, at most a second, so time away from the app does not count.
 */
object WithdrawState {
    const val LIMIT = 5 * 60 * 1000L
    private const val KEY = "withdraw:onlineMillis"
    private var last = 0L

    fun refresh() {
        val now = SystemClock.elapsedRealtime()
        // The first call only marks the time. Each gap counts 0 to 1 s, so a 10 s pause adds 1 s.
        if (last != 0L) MMKVUtil.save(KEY, online() + (now - last).coerceIn(0L, 1000L))
        last = now
    }

    /**
     * Expects a stored Long, and gives 0 when nothing has been saved.
     */
    private fun online(): Long = MMKVUtil[KEY, 0L] as Long

    fun remainMillis(): Long = (LIMIT - online()).coerceAtLeast(0L)

    /** The countdown is over: the withdrawal waits only for the WeChat binding. */
    fun isBound(): Boolean = remainMillis() == 0L

    fun shouldShowTimer(): Boolean = !DeviceState.isRestricted()
}
