/*
 * Theme checks built on currentPayMode. In this build, none of red, orange or blue applies, so
 * isBaseThemeStyle is true.
 */
package unnamed

object AppStyle {
    fun isRedStyle(): Boolean = currentPayMode() == PayMode.chargetreasure

    fun isOrangeStyle(): Boolean = false

    fun isBaseThemeStyle(): Boolean = !isRedStyle() && !isOrangeStyle() && !isBlueStyle()
}
