/*
 * Runs startDoubleModeRequest through execute and returns its Result of StartDoubleBean.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.StartDoubleBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun startDoubleModeCall(): Result<StartDoubleBean> = execute { startDoubleModeRequest() }
