/*
 * Exposes a read-only integer item type supplied by each implementer.
 */
package unnamed

interface ItemTypeProvider {
    val itemType: Int
}
