/*
 * Fetches double-point info through api.doubleInfo with an empty parameter map, wrapped by
 * execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

private suspend fun loadDoubleInfo() = execute {
    val params = HashMap<String, String>()
    api.doubleInfo(params)
}
