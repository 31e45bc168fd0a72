package unnamed

import android.app.Application

/** Keeps the application and its [SdkConfigProvider] from process start for [AdSdkManager]. */
object SdkInitializer {
    /**
     * Reading app or provider before init throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
        private set
    lateinit var provider: SdkConfigProvider
        private set

    fun init(app: Application, provider: SdkConfigProvider) {
        this.app = app
        this.provider = provider
    }
}
