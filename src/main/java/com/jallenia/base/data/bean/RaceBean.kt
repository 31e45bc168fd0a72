package com.jallenia.base.data.bean

/** Step-race entries: status of yesterday's, today's and tomorrow's race (0 none, 1 joined, 2 reached, 3 rewarded). */
data class RaceBean(var yesterdayStatus: Int = 0, var todayStatus: Int = 0, var tomorrowStatus: Int = 0)
