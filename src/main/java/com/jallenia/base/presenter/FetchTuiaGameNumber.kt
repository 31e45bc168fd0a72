/*
 * Asks the API for the game count, sending an empty parameter map, and returns the raw response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.TuiaGameCountBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

internal suspend fun fetchTuiaGameNumber(): BaseResponse<TuiaGameCountBean> {
    return getApi().getTuiaGameNumber(HashMap())
}
