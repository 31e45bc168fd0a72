/*
 * Sends the sign call with an empty parameter map and returns the raw response, not a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

class DoSignRequest {
    suspend operator fun invoke(): BaseResponse<GetGoldBean> {
        return getApi().doSign(hashMapOf())
    }
}
