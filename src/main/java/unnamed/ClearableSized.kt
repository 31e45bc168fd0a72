/*
 * Contract for a container that reports its element count and can be emptied.
 */
package unnamed

interface ClearableSized {
    fun size(): Int

    fun clear()
}
