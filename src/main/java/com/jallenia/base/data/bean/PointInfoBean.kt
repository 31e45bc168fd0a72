/*
 * Serializable record of coin balances and reward strings; every field is mutable and has a
 * default.
 */
package com.jallenia.base.data.bean

import java.io.Serializable

class PointInfoBean : Serializable{
    var point = 0  // 当前总金币
    var accessDoublePoint = 0  // 还未领取的金币数
    var receivePoint = 0

    var doublePointSecret = ""
    var ticketCode = ""
    var money = ""
}
