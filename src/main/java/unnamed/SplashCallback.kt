package unnamed

/**
 * What the cold-launch screen hears from [AdSdkManager] while it starts: the launch itself, the
 * consent check when the policy is not yet agreed, the ad SDK being set up, and then that the
 * splash ad may load.
 */
interface SplashCallback {
    /**
     * Heard first, before any of the other three.
     */
    fun onLaunchEvent()
    fun onPolicyCheck()
    fun onAdsInit()
    fun onReadyToLoad()
}
