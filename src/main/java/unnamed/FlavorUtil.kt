/*
 * Every pay mode other than charge, that is recharge or chargetreasure, counts as the alternative
 * flavour.
 */
package unnamed

object FlavorUtil {
    fun isAltFlavor(): Boolean = currentPayMode() != PayMode.charge
}
