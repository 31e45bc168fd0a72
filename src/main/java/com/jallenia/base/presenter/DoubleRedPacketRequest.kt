/*
 * Claims doubled points by sending the secret as doublePointSecret, with execute wrapping the
 * response in a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun requestDoubleRedPacket(doubleSecret: String): Result<GetGoldBean> {
    val map = HashMap<String, String>()
    map["doublePointSecret"] = doubleSecret
    return execute {
        receiveDoublePoint(map)
    }
}
