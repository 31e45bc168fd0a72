/*
 * Sends the changeDoublePoint call through getApi with an empty parameter map and returns the raw
 * BaseResponse.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun changeDoublePointRequest(): BaseResponse<StartDoubleBean> {
    return getApi().changeDoublePoint(HashMap())
}
