package com.jallenia.base.data.bean

/** Level (storm) progress: the number of levels passed in a row. */
data class StormBean(var continuityNumber: Int = 0)
