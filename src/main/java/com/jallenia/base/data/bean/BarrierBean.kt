package com.jallenia.base.data.bean

/** Reward of a level or a random bubble; same shape as GetGoldBean. */
data class BarrierBean(
    var point: Int = 0,
    var money: Float = 0f,
    var receivePoint: Int = 0,
    var doublePointSecret: String = "",
    var accessDoublePoint: Int = 0
)
