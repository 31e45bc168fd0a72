package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun requestDoublePoint(): BaseResponse<StartDoubleBean> {
    // Request is sent with an empty parameter map; no fields are added.
    val map = HashMap<String, String>()
    return getApi().changeDoublePoint(map)
}
