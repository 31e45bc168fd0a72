package com.jallenia.tools.model

/**
 * Today's carve-up (瓜分金币) state: [currentOdds] is the share of the coin pool won so far, 0 to
 * 100 percent, raised by each watched video; [burialTime] is how many milliseconds remain before
 * the next video may raise it (0 when one may be watched now).
 */
data class CarveUpPointInfo(val currentOdds: Long, val burialTime: Long)
