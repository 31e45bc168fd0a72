/*
 * Sends a task completion to the given url with params through the shared API and returns its raw
 * response.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi
import java.util.HashMap

internal suspend fun completeTaskRequest(
    url: String,
    params: HashMap<String, String>
): BaseResponse<GetGoldBean> {
    return getApi().completeTask(url, params)
}
