/*
 * Makes the same barrier-progress request as stormBeanRequest, but wraps it in execute instead of
 * returning the BaseResponse directly.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

private suspend fun loadProgress() = execute {
    val params = HashMap<String, String>()
    api.barrierProgress(params)
}
