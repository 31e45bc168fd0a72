package com.jallenia.base.config

import android.app.Application

/**
 * Holds the app's [Config]; the Application is the config and hands itself in from onCreate.
 * Callers read it as `ProjectConfig.config` or `ProjectConfig.getConfig()`.
 */
object ProjectConfig {
    lateinit var config: Config

    /**
     * Renamed on the JVM because otherwise it clashes with the property's own getConfig getter.
     */
    @JvmName("config")
    fun getConfig(): Config = config

    fun init(application: Application) {
        // Throws unless the Application implements Config.
        config = application as Config
    }
}
