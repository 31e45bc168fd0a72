/*
 * Runs signEarnBlock inside execute so the earn data comes back as a Result of EarnGoldBean.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun requestSignEarn(): Result<EarnGoldBean> {
    return execute {
        signEarnBlock()
    }
}
