package unnamed

/**
 * Keeps first-occurrence order. The set is presized so it does not grow while it is filled.
 */
fun <T> Array<out T>.toSet(): Set<T> {
    return when (size) {
        0 -> emptySet()
        1 -> setOf(this[0])
        else -> toCollection(LinkedHashSet(MapSizing.mapCapacity(size)))
    }
}

/**
 * An empty array gives -1, so getIndices yields the empty range 0..-1.
 */
fun CharArray.getLastIndex(): Int {
    return this.size - 1
}

fun CharArray.getIndices(): IntRange {
    return IntRange(0, this.getLastIndex())
}

/**
 * With two or more elements the result is a new ArrayList, so later writes to the array do not
 * show in it.
 */
fun <T> Array<out T>.toList(): List<T> {
    return when (size) {
        0 -> emptyList()
        1 -> listOf(this[0])
        else -> this.asList()
    }
}

/**
 * A null argument matches null slots. Other values are compared with the argument's equals.
 * Returns -1 when absent.
 */
fun <T> Array<out T>.indexOf(element: T): Int {
    if (element == null) {
        val range = this.indices

        for (index in range) {
            if (this[index] == null) {
                return index
            }
        }
    } else {
        val range = this.indices

        for (index in range) {
            if (element == this[index]) {
                return index
            }
        }
    }

    return -1
}

fun <T : Any> Array<out T?>.filterNotNull(): List<T> {
    return this.filterNotNullTo(ArrayList())
}

fun <T : Any, C : MutableCollection<in T>> Array<out T?>.filterNotNullTo(destination: C): C {
    val array = this
    val length = this.size

    for (index in 0 until length) {
        val element = array[index]
        if (element != null) {
            destination.add(element)
        }
    }

    return destination
}

fun <T, C : MutableCollection<in T>> Array<out T>.toCollection(destination: C): C {
    val array = this
    val length = this.size

    for (index in 0 until length) {
        val item = array[index]
        destination.add(item)
    }

    return destination
}

fun CharArray.single(): Char {
    val length = this.size
    val result: Char
    when (length) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> result = this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
    return result
}

fun <T> Array<out T>.contains(element: T): Boolean {
    return this.indexOf(element) >= 0
}

fun <T> Array<out T>.asList(): List<T> {
    return ArrayList(ArrayCollections.asCollection(this))
}

/**
 * Returns null for empty arrays, for arrays with several elements, and for a single null element.
 */
fun <T> Array<out T>.singleOrNull(): T? {
    return if (this.size == 1) this[0] else null
}
