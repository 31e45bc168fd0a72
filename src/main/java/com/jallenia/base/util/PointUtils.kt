package com.jallenia.base.util

/**
 * Any startDoublePoint other than 1 leaves the value unchanged; in double mode 50 becomes 100.
 */
object PointUtils {
    /**
     * The coins a reward of [value] brings the user: twice as many while double-coin mode is on
     * ([startDoublePoint] == 1). [point] is the user's balance.
     */
    fun filterPoint(point: Int, startDoublePoint: Int, value: Int): Int =
        if (startDoublePoint == 1) value * 2 else value
}
