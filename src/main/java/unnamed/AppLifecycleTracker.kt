package unnamed

/** Whether the app is in the foreground, as [SplashSettings] hears it from the process lifecycle. */
object AppLifecycleTracker {
    /**
     * Starts false until the first onForeground, and only this object can set it.
     */
    var isForeground = false
        private set

    fun onForeground() {
        isForeground = true
    }

    fun onBackground() {
        isForeground = false
    }
}
