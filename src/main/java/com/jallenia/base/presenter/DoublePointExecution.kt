/*
 * Runs the double-point request inside the shared execute wrapper from the network layer.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.execute

internal suspend fun executeDoublePoint() = execute {
    requestDoublePoint()
}
