package com.jallenia.base.data.bean

/** The balance. */
data class PointInfo(var point: Int = 0, var money: Float = 0f)
