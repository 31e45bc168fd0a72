/*
 * The backend's game count from getTuiaGameNumber, zero by default.
 */
package com.jallenia.base.data.bean

data class TuiaGameCountBean(var gameCounts: Int = 0)
