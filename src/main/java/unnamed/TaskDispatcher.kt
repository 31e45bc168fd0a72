package unnamed

import kotlinx.coroutines.internal.Ob

public
/**
 * Subclasses store events through enqueue, return them through dequeue, and stop on shutdown.
 */
abstract class TaskDispatcher : Ob() {
   open fun onStart() {
   }

    abstract fun enqueue(nodeEvent: ClosedNode<*>)

    abstract fun dequeue(): Any?

    abstract fun removeTask(task: Ob.Ob_2): ResumeToken

    abstract fun shutdown()
}
