package com.jallenia.base.data.bean

/** Coins received by a claim: the new balance (point, money) and how much was added. */
data class GetGoldBean(
    var point: Int = 0,
    var money: Float = 0f,
    var receivePoint: Int = 0,
    var doublePointSecret: String = "",
    var accessDoublePoint: Int = 0
)
