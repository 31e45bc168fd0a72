package unnamed

class RandomUserUtil private constructor() {
    fun randomUserName(): String = NameGenerator.randomMaskedName()

    companion object {
        val instance: RandomUserUtil by lazy { RandomUserUtil() }
    }
}
