package unnamed

public
/**
 * Subtype of ValueFlow whose collect sends the values to the given collector.
 */
interface CollectableFlow<out T>: ValueFlow<T> {
    override suspend fun collect(collector: ValueCollector<T>)
}
