package unnamed

object AppConfig {
    fun payMode(): PayMode = currentPayMode()

    fun useImmersionBar(): Boolean = !isWhiteTextStyle()

    /** Whether the withdraw form hides the phone number field. */
    fun isMobileHidden(): Boolean = currentPayMode() != PayMode.chargetreasure
}
