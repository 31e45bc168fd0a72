/*
 * Calls the point-info endpoint through getApi with an empty parameter map.
 */
package com.jallenia.base.base

import com.jallenia.base.data.net.getApi

suspend fun pointInfoRequest() =
    getApi().pointInfo(HashMap())
