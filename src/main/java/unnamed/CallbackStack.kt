package unnamed

import kotlin.coroutines.CoroutineContext

private
class CallbackStack(@JvmField  val context: CoroutineContext, size: Int) {
    private var top = 0

    private val values = arrayOfNulls<Any?>(size)

    private val resumeFunctions = arrayOfNulls<ContextStateElement<Any?>>(size)

    fun push(resumeFunction: ContextStateElement<*>, value: Any?) {
        values[top] = value
        resumeFunctions[top] = resumeFunction as ContextStateElement<Any?>
        ++top
    }

    /**
     * Restores in reverse push order over the whole array. Every slot must have been pushed first,
     * or !! throws.
     */
    fun resumeAll(restoredContext: CoroutineContext) {
        for (i in resumeFunctions.size - 1 downTo 0) {
            resumeFunctions[i]!!.restoreState(restoredContext, values[i])
        }
    }
}
