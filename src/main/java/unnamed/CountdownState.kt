/*
 * Withdrawal countdown queries that read WithdrawState; the countdown counts as finished once the
 * user is bound.
 */
package unnamed

object CountdownState {
    fun isFinished(): Boolean = WithdrawState.isBound()

    fun remainingMillis(): Long = WithdrawState.remainMillis()
}
