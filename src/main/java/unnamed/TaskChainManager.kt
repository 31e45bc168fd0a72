package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.startover_lib.taskchain.TaskType

/**
 * Runs steps one after the other: each is handed to the listener, and the next starts when
 * [runTask] reports the current one done; after the last, the listener hears taskComplete.
 * An interstitial step is an ad break; no ad shows here, so the chain passes it at once.
 */
object TaskChainManager {
    private val pending = ArrayList<TaskType>()
    private var current: TaskType? = null
    private var listener: TaskChainListener? = null

    /**
     * Replaces any chain in progress; nothing runs until runChain.
     */
    fun startChain(activity: FragmentActivity, types: ArrayList<TaskType>, listener: TaskChainListener) {
        pending.clear()
        pending.addAll(types)
        current = null
        this.listener = listener
    }

    fun runChain(activity: FragmentActivity) {
        if (current == null) next(activity)
    }

    /** The step [type] is done; a report for any other step than the current one is ignored. */
    fun runTask(activity: FragmentActivity, type: TaskType) {
        // Also ignores reports after the chain has finished, since current is then null.
        if (type != current) return
        current = null
        next(activity)
    }

    private fun next(activity: FragmentActivity) {
        val l = listener ?: return
        if (pending.isEmpty()) {
            // The listener is cleared before taskComplete, so a new chain started inside it keeps
            // its own listener.
            listener = null
            l.taskComplete()
            return
        }
        val type = pending.removeAt(0)
        current = type
        // Interstitial steps go straight into runTask and never reach the listener.
        if (type.name.startsWith("INTERSTITIAL")) runTask(activity, type) else l.task(type)
    }
}
