/*
 * Adds every element of an Iterable to a mutable collection and reports whether the collection
 * changed.
 */
package unnamed

fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
    // Collections go through the member bulk addAll; other iterables are added one element at a
    // time.
    return if (elements is Collection<*>) {
        this.addAll(elements as Collection<T>)
    } else {
        var result = false
        val iterator = elements.iterator()

        while(iterator.hasNext()) {
            val item = iterator.next()
            // Any single successful add makes the result true; adding [1, 1] to an empty set gives
            // true, to {1} false.
            if (this.add(item)) {
                result = true
            }
        }

        result
    }
}
