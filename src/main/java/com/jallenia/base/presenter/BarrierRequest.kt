/*
 * Sends the barrier request with an empty parameter map and returns the API's response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

/**
 * 调用 barrier 接口
 */

suspend fun barrierRequest():
        BaseResponse<BarrierBean> {
    val par = HashMap<String, String>()
    return api.barrier(par)
}
