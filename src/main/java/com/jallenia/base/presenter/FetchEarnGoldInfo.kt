/*
 * Suspends to fetch earn-gold info from the api with an empty parameter map, returning execute's
 * Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

suspend fun fetchEarnGoldInfo():Result<EarnGoldBean> = execute{
    api.getEarnGoldInfo(HashMap())
}
