/*
 * Encrypts the current step count with the user's step salt, sends it as the stepData parameter to
 * the daily step point endpoint and returns the result wrapped by execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.Utils

/**
 * 领取步数奖励
 */
suspend fun receiveStepGold(
    currentStepNumber: Int
) : Result<GetGoldBean> {
    val par = hashMapOf(
        "stepData" to AESUtil.encrypt(
            currentStepNumber.toString(),
            UserInfoManager.getUserInfo(Utils.app).stepSalt
        )
    )
    return execute {
        api.receiveDailyStepPoint(par)
    }
}
