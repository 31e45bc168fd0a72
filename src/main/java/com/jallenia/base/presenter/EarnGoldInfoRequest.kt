/*
 * Fetches earn-gold info from the API and returns the raw response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun requestEarnGoldInfo(): BaseResponse<EarnGoldBean> {
    // The map is passed empty, so this request adds no parameters of its own.
    val map = HashMap<String, String>()
    return getApi().getEarnGoldInfo(map)
}
