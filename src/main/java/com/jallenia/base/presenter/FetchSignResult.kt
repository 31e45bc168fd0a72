/*
 * Requests the same earn-gold info as fetchEarnGoldResult, also with an empty map wrapped by
 * execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun fetchSignResult(): Result<EarnGoldBean> = execute {
    val map = hashMapOf<String, String>()
    getApi().getEarnGoldInfo(map)
}
