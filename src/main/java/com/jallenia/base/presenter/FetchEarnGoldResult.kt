/*
 * Loads earn-gold info through the shared API and wraps the call in execute to yield a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun fetchEarnGoldResult(): Result<EarnGoldBean> = execute {
    // The map stays empty, so the request carries no extra parameters.
    val map = hashMapOf<String, String>()
    getApi().getEarnGoldInfo(map)
}
