package unnamed

/**
 * The flavour flags. This build is the charge flavour (see [PayMode]) in the base theme; the other
 * flag names (AppConfig, ProjectConfig, AppFlags, AppStyle, BuildConfig,
 * FlavorUtil) hand on to these.
 */
fun currentPayMode(): PayMode = PayMode.charge

/** The blue theme of the recharge flavour. */
fun isBlueStyle(): Boolean = currentPayMode() == PayMode.recharge

/** White texts on a dark status bar: the treasure flavour. */
fun isWhiteTextStyle(): Boolean = currentPayMode() == PayMode.chargetreasure
