/*
 * Runs stormBeanRequest inside execute and returns the resulting Result of StormBean.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StormBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun initMainStormRequest(): Result<StormBean> = execute { stormBeanRequest() }
