/*
 * Decides when a full-screen ad may be shown automatically, using process-wide state. Two shows
 * must be more than 3000 ms apart, and each successful show raises the required wait. Callers ask
 * isShowAd before showing and call showSuccess after each shown ad. initShowComplete restarts the
 * timer and reset restarts the count.
 */
package com.jallenia.base.ad.util

import android.os.SystemClock

object InterstitialAdUtil {

    /**
     * 全屏广告展示时机间隔
     */
    private val AD_FULL_INTERVAL = arrayListOf(30, 90, 150, 300)

    /**
     * 最后一次展示广告的时间
     */
    private var lastShowTime = -1L

    /**
     * 展示次数，当有广告显示成功回调的时候，需要调用一次这里的方法来计数
     */
    private var hasShowCount = 0

    /**
     * 主动插屏时间间隔
     */
    const val AUTO_INSERT_TIME_GAP_LIMIT = 3000

    /**
     * 判断当前时间是否满足展示广告要求
     */
    fun checkTimeGapAccess() = lastShowTime == -1L || SystemClock.elapsedRealtime() - lastShowTime > AUTO_INSERT_TIME_GAP_LIMIT

    /**
     * 广告自动展示时是否满足展示逻辑
     */
    fun isShowAd(): Boolean {
        //两次广告展示的时间间隔不能小于3秒
        if (checkTimeGapAccess().not()) {
            return false
        }
        // Counts past the last entry stay on it. For example, a hasShowCount of 1 needs 90 s since
        // the last show, and a count of 7 needs 300 s.
        val intervalIndex = if (hasShowCount >= AD_FULL_INTERVAL.size) AD_FULL_INTERVAL.size - 1 else hasShowCount
        //满足时间还要满足设置的次数
        return SystemClock.elapsedRealtime() - lastShowTime >= AD_FULL_INTERVAL[intervalIndex] * 1000
    }

    /**
     * 初始化全屏广告展示完成
     */
    fun initShowComplete() {
        lastShowTime = SystemClock.elapsedRealtime()
    }

    /**
     * 重置次数
     */
    fun reset() {
        hasShowCount = 0
    }

    /**
     * 广告展示成功，需要重置时间和增加展示次数
     */
    fun showSuccess() {
        hasShowCount++
        lastShowTime = SystemClock.elapsedRealtime()
    }

}
