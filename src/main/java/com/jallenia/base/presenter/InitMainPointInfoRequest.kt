/*
 * Calls the API's pointInfo endpoint, passing an empty String-to-Int map as its only argument.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

suspend fun initMainPointInfoRequest(): BaseResponse<PointInfo> = getApi().pointInfo(hashMapOf<String, Int>())
