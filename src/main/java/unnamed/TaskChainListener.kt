package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/** Does the steps of a task chain; see [TaskChainManager]. */
interface TaskChainListener {
    /** Do the step [type], then call TaskChainManager.runTask with it. */
    fun task(type: TaskType)

    /** Every step is done. */
    fun taskComplete()
}
