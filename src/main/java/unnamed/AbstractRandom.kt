package unnamed

abstract class AbstractRandom : Random() {
    /**
     * This keeps the top bitCount bits of a single impl.nextInt() call.
     */
    override fun nextBits(bitCount: Int): Int = impl.nextInt().takeUpperBits(bitCount)

    override fun nextInt(): Int = impl.nextInt()

    override fun nextInt(until: Int): Int = impl.nextInt(until)

    override fun nextLong(): Long = impl.nextLong()

    abstract val impl: java.util.Random
}
