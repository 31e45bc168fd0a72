/*
 * Claims a task reward by sending params through completeTask to the competition receivePoint
 * path, with execute turning the call into a Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

suspend fun receiveTaskRewardRequest(params: HashMap<String, String>): Result<GetGoldBean> {
    return execute {
        // 调用网络请求领取任务奖励
        getApi().completeTask("/competition/receivePoint", params)
    }
}
