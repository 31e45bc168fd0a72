package unnamed

object NameGenerator {
    /** A nickname with its middle hidden, e.g. "小*鱼". */
    fun randomMaskedName(): String {
        val name = RandomNickname.nextNickname()
        // Four-character names keep both ends: 快乐小鱼 gives 快**鱼.
        return if (name.length <= 2) name.first() + "*" else name.first() + "*".repeat(name.length - 2) + name.last()
    }
}
