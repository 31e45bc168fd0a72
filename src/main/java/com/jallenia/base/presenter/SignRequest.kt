/*
 * Sends the sign request with an empty parameter map and returns the raw API response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun requestSign(): BaseResponse<GetGoldBean> {
    val map = HashMap<String, String>()
    return getApi().doSign(map)
}
