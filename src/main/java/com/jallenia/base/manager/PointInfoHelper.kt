/*
 * Holds the consecutive sign-in day count in memory only, so it starts at 0 in each process.
 */
package com.jallenia.base.manager

object PointInfoHelper {

    //连续签到天数
    var continuityDays = 0

}
