package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean

/** What the home presenter and task chain ask of the home screen. */
interface MainFragmentViewInterface {
    fun randomPositionClick(index: Int, randomBoostBean: RandomDataBean)

    /** Double mode has started, with [seconds] of it left. */
    fun doubleStart(seconds: Int = 0)

    fun refreshTopGold()

    fun stormIndex(index: Int)

    fun noticeGoldClick()

    /**
     * earnGoldBean may be null, so the screen must render without it.
     */
    fun renderEarnPage(earnGoldBean: EarnGoldBean?)
}
