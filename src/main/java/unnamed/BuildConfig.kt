package unnamed

/** Flags of two sibling flavours; neither is this build. */
object BuildConfig {
    /**
     * Both are false here, as currentPayMode always returns charge.
     */
    val isYT: Boolean get() = currentPayMode() == PayMode.recharge
    val isYQP: Boolean get() = currentPayMode() == PayMode.chargetreasure
}
