/*
 * Sends a sign-in request with empty params and returns the raw BaseResponse, not wrapped by
 * execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

suspend fun startSignDoSign(): BaseResponse<GetGoldBean> {
    return getApi().doSign(HashMap())
}
