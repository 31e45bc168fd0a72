package com.jallenia.base.data.bean

/** Clock-in state: access 1 when claimable, currentClockInType 1 morning / 2 night, timeSlot seconds to the next one. */
data class ClockInInfoBean(
    var access: Int = 0,
    var currentClockInType: Int = 0,
    var isOvertime: Int = 0,
    var point: Int = 0,
    var timeSlot: Int = 0
)
