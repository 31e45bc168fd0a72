// Stands in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which Maven Central does
// not serve: it keeps the events and errors it is given, in memory, instead of sending them.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** Every event given, as "eventId" or "eventId=value", oldest first. */
    @JvmStatic
    val events: MutableList<String> = mutableListOf()
    @JvmStatic
    val errors: MutableList<Throwable> = mutableListOf()

    @JvmStatic
    fun onEvent(context: Context?, eventId: String) {
        events.add(eventId)
    }

    @JvmStatic
    fun onEvent(context: Context?, eventId: String, value: String) {
        events.add("$eventId=$value")
    }

    @JvmStatic
    fun reportError(context: Context?, e: Throwable) {
        errors.add(e)
    }
}
