/*
 * Passes the caller's parameter map straight to getApi().receiveDoublePoint and returns its
 * BaseResponse of GetGoldBean, not a Result.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun receiveDoublePointRequest(param: HashMap<String, String>): BaseResponse<GetGoldBean> {
    return getApi().receiveDoublePoint(param)
}
