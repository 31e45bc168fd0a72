/*
 * Requests barrier progress through api.barrierProgress with an empty parameter map and returns
 * the BaseResponse directly.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api
import java.util.HashMap

// 请求关卡进度
internal suspend fun stormBeanRequest(): BaseResponse<StormBean> {
    val params = HashMap<String, String>()
    return api.barrierProgress(params)
}
