/*
 * Wraps the point-info request in execute and hands back the Result it produces.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.PointInfo
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.execute

suspend fun initMainPointInfoCall(): Result<PointInfo> = execute { initMainPointInfoRequest() }
