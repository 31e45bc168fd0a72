package com.jallenia.base.data.bean

/** A scratched card: fishNum symbols matched and the coins it gave. */
data class GetGuaGuaBean(var fishNum: Int = 0, var receivePoint: Int = 0, var point: Int = 0, var money: Float = 0f)
