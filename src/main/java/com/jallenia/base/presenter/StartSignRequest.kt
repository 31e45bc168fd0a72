/*
 * Fetches the check-in gold info with empty params, with execute turning the call into a Result of
 * EarnGoldBean.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun startSignRequest(): Result<EarnGoldBean> {
    return execute {
        // 调用网络请求获取打卡信息
        getApi().getEarnGoldInfo(HashMap())
    }
}
