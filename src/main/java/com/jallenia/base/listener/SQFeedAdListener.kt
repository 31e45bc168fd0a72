package com.jallenia.base.listener

/** A feed ad's callbacks: the same interface as [com.jallenia.base.ad.MyFeedAdListener]. */
typealias SQFeedAdListener = com.jallenia.base.ad.MyFeedAdListener
