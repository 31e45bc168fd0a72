/*
 * Runs signGoldRequest through execute and returns the GetGoldBean outcome wrapped in Result.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

internal suspend fun fetchSignGold(): Result<GetGoldBean> = execute { signGoldRequest() }
