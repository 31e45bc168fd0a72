/*
 * Flavour checks built on currentPayMode and AppConfig. In this build, isChargeMode is true.
 */
package unnamed

object AppFlags {
    fun isChargeMode(): Boolean = currentPayMode() == PayMode.charge

    fun isImmersiveEnabled(): Boolean = AppConfig.useImmersionBar()
}
