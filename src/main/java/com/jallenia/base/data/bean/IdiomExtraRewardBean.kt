package com.jallenia.base.data.bean

/** Extra idiom rewards: right answers today and the tiers already received. */
data class IdiomExtraRewardBean(var successGuessNum: Int = 0, var receivedList: List<Int> = listOf())
