package com.jallenia.base.data.bean

/** Scratch-card state. */
data class GuaGuaBean(var todayComplete: Boolean = false, var timeSlot: Int = 0, var remainNumber: Int = 0)
