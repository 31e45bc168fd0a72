package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

/**
 * Raw API call with no error wrapping; callers go through execute to get a Result.
 */
internal suspend fun receiveDoublePoint(map: HashMap<String, String>): BaseResponse<GetGoldBean> =
    getApi().receiveDoublePoint(map)
