/*
 * Sends the sign-in request with an empty parameter map and returns the wrapped result from
 * execute.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun EarnFragmentPresenter.signGold(): Result<GetGoldBean> =  execute {
    val map = HashMap<String, String>()

    getApi().doSign(map)
}
