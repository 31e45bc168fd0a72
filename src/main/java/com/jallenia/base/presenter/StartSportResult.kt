/*
 * Posts the start-sport request to the given url with the given parameters, wrapped by execute
 * into a Result of the response string.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import java.util.HashMap

private suspend fun startSportResult(url: String, param: HashMap<String, String>): Result<String> {
    return  execute { api.startSport(
        url,
        param
    ) }
}
