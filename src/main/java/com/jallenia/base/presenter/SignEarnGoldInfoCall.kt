/*
 * Fetches earn-gold info with an empty parameter map, wrapped by execute so the caller gets a
 * Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

class SignEarnGoldInfoCall {
    suspend operator fun invoke(): Result<EarnGoldBean> {
        return execute {
            getApi().getEarnGoldInfo(
                hashMapOf()
            )
        }
    }
}
