/*
 * Calls getApi().receiveRedPacketPoint with an empty parameter map; startRedPacketRequest turns
 * this response into a Result through execute.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun receiveRedPacketRequest(): BaseResponse<GetGoldBean> {
    return getApi().receiveRedPacketPoint(HashMap())
}
