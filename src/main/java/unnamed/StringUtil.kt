package unnamed

/**
 * Counts UTF-16 units, so a cut can split a surrogate pair.
 */
object StringUtil {
    /** The first [n] characters of [s], or all of it when shorter. */
    fun truncate(s: String, n: Int): String = if (s.length > n) s.substring(0, n) else s
}
