/*
 * Thin suspend wrappers over the API: one claims doubled points with the given parameters, the
 * other requests a double-point start with an empty map.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import com.jallenia.base.data.bean.StartDoubleBean

internal suspend fun receiveDoublePoint(map: HashMap<String, String>): BaseResponse<GetGoldBean> =
    getApi().receiveDoublePoint(map)

internal suspend fun requestDoublePoint(): BaseResponse<StartDoubleBean> {
    val map = HashMap<String, String>()
    return getApi().changeDoublePoint(map)
}
