/*
 * Puts the secret into a one-entry map under doublePointSecret, sends it through
 * receiveDoubleSign, and lets execute wrap the response as a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun requestDoubleSign(doubleSecret: String): Result<GetGoldBean> {
    return execute { receiveDoubleSign(HashMap<String, String>().also {
        it["doublePointSecret"] = doubleSecret
    }) }
}
