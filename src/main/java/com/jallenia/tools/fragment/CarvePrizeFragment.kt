package com.jallenia.tools.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jallenia.tools.R
import com.jallenia.tools.model.CarveUpPointInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The carve-up tab (瓜分金币): each rewarded video the user watches raises today's share of the
 * coin pool by [ODDS_PER_VIDEO] points, up to 100, then the next video waits [VIDEO_INTERVAL].
 * The state is kept per day in the library's preferences.
 */
class CarvePrizeFragment : Fragment() {

    companion object {
        const val ODDS_PER_VIDEO = 20L
        /**
         * Five minutes, 300000 ms.
         */
        const val VIDEO_INTERVAL = 5 * 60 * 1000L
        private const val PREFS = "tools_carve_up"

        fun getInstance() = CarvePrizeFragment()

        private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        /**
         * The day key follows the device's default time zone, so the state resets at local
         * midnight.
         */
        private fun today() = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())

        /** Today's state; a new day starts again from no share. */
        fun info(context: Context): CarveUpPointInfo {
            val prefs = prefs(context)
            // A stored day other than today, or none at all, reads as zero share with no wait. Old
            // values stay stored until the next credit overwrites them.
            if (prefs.getString("day", "") != today()) return CarveUpPointInfo(0, 0)
            val wait = prefs.getLong("nextVideoAt", 0L) - System.currentTimeMillis()
            // A wait already past reads as 0 rather than negative.
            return CarveUpPointInfo(prefs.getLong("odds", 0L), if (wait > 0) wait else 0)
        }
    }

    private var oddsText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_carve_prize, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        oddsText = view.findViewById(R.id.tv_carve_odds)
        show()
    }

    /**
     * Refreshing on resume updates the wait text when the user comes back after time has passed.
     */
    override fun onResume() {
        super.onResume()
        show()
    }

    /** Credits a watched video: raises today's share unless it is full, and starts the wait. */
    fun getCarveUpPointSeeVideo(next: (CarveUpPointInfo) -> Unit) {
        // When the fragment is detached nothing is stored and next is not called.
        val context = context ?: return
        // Five videos reach the cap: 20, 40, 60, 80, 100. Later ones keep it at 100 but still
        // restart the wait.
        val odds = (info(context).currentOdds + ODDS_PER_VIDEO).coerceAtMost(100L)
        // Writing today's day together with odds starts the new day's record from the zero that
        // info() returned.
        prefs(context).edit().putString("day", today()).putLong("odds", odds)
            .putLong("nextVideoAt", System.currentTimeMillis() + VIDEO_INTERVAL).apply()
        show()
        // next receives the stored state, whose burialTime is about VIDEO_INTERVAL.
        next(info(context))
    }

    private fun show() {
        val context = context ?: return
        val info = info(context)
        oddsText?.text = when {
            info.currentOdds >= 100 -> "今日瓜分资格已集满，明日开奖瓜分金币"
            // Whole minutes plus one, so a partial minute counts as a full one. For example,
            // 299000 ms shows 5 and 240000 ms also shows 5.
            info.burialTime > 0 -> "已获得${info.currentOdds}%瓜分资格，${info.burialTime / 60000 + 1}分钟后可再提升"
            else -> "已获得${info.currentOdds}%瓜分资格，看视频可提升${ODDS_PER_VIDEO}%"
        }
    }
}
