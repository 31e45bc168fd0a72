package com.jallenia.base.data.bean

/** A turntable draw: the prize index and the coins or phone fragments it gave. */
data class GetLuckBean(
    var index: Int = 0,
    var timeSlot: Int = 0,
    var mobileFragment: Int = 0,
    var receivePoint: Int = 0,
    var point: Int = 0,
    var money: Float = 0f,
    var receiveMobileFragment: Int = 0
)
