/*
 * Reads the current pay mode, and uses dark status-bar icons exactly when white text style is off.
 */
package unnamed

object ProjectConfig {
    fun getPayMode(): PayMode = currentPayMode()

    fun isDarkStatusBar(): Boolean = !isWhiteTextStyle()
}
