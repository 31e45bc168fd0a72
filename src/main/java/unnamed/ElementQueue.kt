package unnamed

internal interface ElementQueue<E : Any?> {

    fun send(element: E): Unit

    fun trySend(element: E, select: kotlinx.coroutines.internal.Ob.Ob_2): ResumeToken

    /**
     * This returns Any rather than E, so callers cast the result.
     */
    fun receive(): Any
}
