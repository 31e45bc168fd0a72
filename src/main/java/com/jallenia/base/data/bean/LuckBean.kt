package com.jallenia.base.data.bean

/** Turntable state. */
data class LuckBean(
    var todayLeftNumber: Int = 0,
    var remainNumber: Int = 0,
    var timeSlot: Int = 0,
    var mobileFragment: Int = 0
)
