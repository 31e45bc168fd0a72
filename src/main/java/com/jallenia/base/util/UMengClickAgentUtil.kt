/*
 * Logs an analytics event by id against the Application that Utils holds.
 */
package com.jallenia.base.util

import unnamed.Analytics

object UMengClickAgentUtil {
    fun onEvent(eventId: String) = Analytics.logEvent(Utils.app, eventId)
}
