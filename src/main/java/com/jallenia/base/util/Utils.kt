package com.jallenia.base.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Holds the Application (set by [init] at start-up) and the activities that are alive, newest
 * last. Callers read the Application as `Utils.app` or `Utils.getApp()`.
 */
object Utils {
    private var application: Application? = null
    /**
     * Ordered oldest to newest by creation or resume, and only the lifecycle callbacks below
     * change it.
     */
    private val activities = ArrayList<Activity>()

    val app: Application
        get() = application ?: throw IllegalStateException("Utils.init was not called")

    @JvmName("application")
    fun getApp(): Application = app

    fun init(app: Application) {
        // Calling init again with the same Application returns early, so the callbacks are never
        // registered twice for it.
        if (application === app) return
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Added at creation, so an activity that is created but not yet resumed already
            // counts.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                // the resumed one becomes the top
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The activity on top, or the Application when none is alive. */
    fun getTopActivityOrApp(): Context =
        activities.lastOrNull { !it.isFinishing } ?: app
}
