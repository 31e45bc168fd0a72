/*
 * Wraps the earn-gold info request as a suspend lambda that returns its response.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.api

class StartSignRequest : suspend () -> BaseResponse<EarnGoldBean>  {
    override suspend fun invoke(): BaseResponse<EarnGoldBean>  {
        // The request sends an empty parameter map.
        val params = HashMap<String, String>()
        return api.getEarnGoldInfo(params = params)
    }
}
