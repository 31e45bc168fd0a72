package unnamed

object AppConfig {
    fun payMode(): PayMode = currentPayMode()

    /**
     * True in this build, since only the treasure flavour has white status-bar text.
     */
    fun useImmersionBar(): Boolean = !isWhiteTextStyle()

    /** Whether the withdraw form leaves out the phone number (the recharge flavour does). */
    fun isMobileHidden(): Boolean = currentPayMode() == PayMode.recharge
}
