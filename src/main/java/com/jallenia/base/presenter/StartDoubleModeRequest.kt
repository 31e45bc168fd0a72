/*
 * Calls the API's changeDoublePoint endpoint, passing an empty String-to-String map as its
 * argument.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

suspend fun startDoubleModeRequest(): BaseResponse<StartDoubleBean> = getApi().changeDoublePoint(hashMapOf<String, String>())
