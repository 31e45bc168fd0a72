/*
 * Passes the barrier-progress request to execute and returns what execute produces.
 */
package com.jallenia.base.base

import com.jallenia.base.data.net.execute

suspend fun barrierProgressResult() =  execute {
    barrierProgressRequest()
}
