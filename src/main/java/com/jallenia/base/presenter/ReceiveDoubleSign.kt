/*
 * Forwards the given parameter map to the API's receiveDoubleSignPoint call and returns the raw
 * response unchanged.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

suspend fun receiveDoubleSign(par:HashMap<String,String>): BaseResponse<GetGoldBean> {
    return getApi().receiveDoubleSignPoint(par)
}
