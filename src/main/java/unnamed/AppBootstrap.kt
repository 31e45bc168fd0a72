package unnamed

/** Start-up work: starts the clock of the new user's online time (see [WithdrawState]). */
object AppBootstrap {
    fun init() {
        // The first refresh only marks the start, so time counts from the next call.
        WithdrawState.refresh()
    }
}
