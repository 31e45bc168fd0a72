/*
 * Forwards the caller's parameter map unchanged to the receive-random-point API and returns its
 * response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.BarrierBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

suspend fun receiveRandomPointRequest(par: HashMap<String, String>): BaseResponse<BarrierBean> =
    api.receiveRandomPoint(par)
