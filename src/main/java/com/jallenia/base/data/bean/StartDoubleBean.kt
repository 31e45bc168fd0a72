package com.jallenia.base.data.bean

/** Double-coin mode: startDoublePoint 1 while on, leftSeconds until it ends. */
data class StartDoubleBean(
    var startDoublePoint: Int = 0,
    var leftSeconds: Int = 0,
    var openTime: Long = 0,
    var openType: Int = 0
)
