/*
 * Walks TaskChainManager through a four-step chain. The listener finishes every step at once by
 * reporting it back with runTask, except PRIVACY, which it holds. The chain is expected to stop at
 * the held step, ignore a report for a step already past, and go on to CUSTOM_3 and then
 * taskComplete once PRIVACY is reported.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.jallenia.startover_lib.taskchain.TaskType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskChainManagerTest {

    @Test
    fun stepsRunInOrderEachAfterTheLastIsDoneAndAdBreaksPass() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val seen = ArrayList<String>()
        var held: TaskType? = null
        val listener = object : TaskChainListener {
            override fun task(type: TaskType) {
                seen.add(type.name)
                if (type == TaskType.PRIVACY) held = type else TaskChainManager.runTask(activity, type)
            }

            override fun taskComplete() {
                seen.add("complete")
            }
        }
        TaskChainManager.startChain(
            activity, arrayListOf(TaskType.CUSTOM_1, TaskType.INTERSTITIAL_1, TaskType.PRIVACY, TaskType.CUSTOM_3), listener
        )
        TaskChainManager.runChain(activity)
        // the privacy step waits for its answer; a report for another step does not move the chain
        TaskChainManager.runTask(activity, TaskType.CUSTOM_1)
        // INTERSTITIAL_1 never reaches the listener; the chain passes over it between CUSTOM_1 and
        // PRIVACY.
        assertEquals(listOf("CUSTOM_1", "PRIVACY"), seen)

        TaskChainManager.runTask(activity, held!!)
        assertEquals(listOf("CUSTOM_1", "PRIVACY", "CUSTOM_3", "complete"), seen)
    }
}
