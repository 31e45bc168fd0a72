/*
 * Runs fetchTuiaGameNumber inside execute, so the raw response comes back as the Result type
 * handleTuiaGameNumberResult accepts.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.TuiaGameCountBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun requestTuiaGameNumber(): Result<TuiaGameCountBean> {
    return execute { fetchTuiaGameNumber() }
}
