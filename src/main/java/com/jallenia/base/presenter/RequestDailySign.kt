/*
 * Suspends to send the daily sign request with an empty parameter map, returning execute's Result
 * of GetGoldBean.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

suspend fun requestDailySign():Result<GetGoldBean> = execute{
     api.doSign(HashMap())
}
