/*
 * Coin reward result with PointInfoBean's fields plus status, account type and today's points;
 * unlike PointInfoBean, it is not Serializable.
 */
package com.jallenia.base.data.bean

class ReceiveGoldData {
    var point = 0  // 当前总金币
    var receivePoint = 0  // 未领取的金币数
    var status = 0
    var accountType = 0
    var accessDoublePoint =0// 还未领取的金币数
    var todayPoint= 0
    var doublePointSecret = ""
    var ticketCode = ""
    var money = ""
}
