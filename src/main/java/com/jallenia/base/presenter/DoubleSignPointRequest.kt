/*
 * Sends the sign-in request to the API through execute and returns the resulting Result of
 * GetGoldBean.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute
import com.jallenia.base.data.net.getApi

internal suspend fun requestSignResult(): Result<GetGoldBean> {
    return execute { getApi().doSign() }
}
