/*
 * Requests red-packet points from the API with an empty parameter map, returning the raw response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun requestRedPacket(): BaseResponse<GetGoldBean> = run {
    val map = HashMap<String, String>()
    getApi().receiveRedPacketPoint(map)
}
