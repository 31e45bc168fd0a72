/*
 * Performs the sign-in request through api.doSign, sending an empty parameter map, and returns its
 * outcome wrapped by execute.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

internal suspend fun doSignResult(): Result<GetGoldBean> {
    return execute {
        val map = HashMap<String, String>()
        api.doSign(map)
    }
}
