/*
 * Runs the earn-gold info request inside the shared execute wrapper.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.execute

internal suspend fun executeEarnGoldInfo() =
    execute {
        requestEarnGoldInfo()
    }
