/*
 * Wraps changeDoublePointRequest in execute, so callers get a Result of StartDoubleBean instead of
 * a BaseResponse.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun startDoubleRequest(): Result<StartDoubleBean> {
    return execute {
        changeDoublePointRequest()
    }
}
