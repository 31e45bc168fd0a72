/*
 * Sends the secret as doublePointSecret to the receive-double-point endpoint and returns execute's
 * Result. It suspends, so callers need a coroutine.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun receiveDoublePointResult(doubleSecret: String):Result<GetGoldBean>{
    val map = HashMap<String, String>()
    map["doublePointSecret"] = doubleSecret
    return execute{ api.receiveDoublePoint(map) }
}
