/*
 * Keeps idiom quiz counters in shared preferences through CacheUtil. Today's completed and correct
 * counts are per user, with the userToken appended to the key, while the total uses one shared
 * key. Each add method reads the current value and writes back that value plus one. initAllNum
 * should run before the daily counters are used, because it zeroes them when the stored date
 * differs from today's.
 */
package com.jallenia.base.step.util

import android.content.Context
import com.jallenia.base.util.CacheUtil
import java.util.Random

object IdiomUtil {


    /**
     * Prefix of the per-user key holding the date string written by the last initAllNum call.
     */
    private const val IDIOM_TODAY_TIME = "idiom_today_time_"
    private const val IDIOM_TODAY_COMPLETE_NUM = "idiomTodayCompleteNum"
    private const val IDIOM_TODAY_CORRECT_NUM = "idiom_todayCorrectNum"
    private const val IDIOM_TOTAL_COMPLETE_NUM = "idiomTotalCompleteNum"


    /**
     * 更新本地保存的今日完成个数
     * @param context
     * @param userToken
     * @param num
     */
    private fun updateTodayCompleteNum(context: Context, userToken: String, num: Int) {
        CacheUtil.updateSharedPreferencesInt(context, IDIOM_TODAY_COMPLETE_NUM + userToken, num)
    }

    /**
     * 更新保存的正确个数
     * @param context
     * @param userToken
     * @param num
     */
    private fun updateTodayCorrectNum(context: Context, userToken: String, num: Int) {
        CacheUtil.updateSharedPreferencesInt(context, IDIOM_TODAY_CORRECT_NUM + userToken, num)
    }

    /**
     * 更新总完成个数
     * @param context
     * @param num
     */
    private fun updateTotalCompleteNum(context: Context, num: Int) {
        CacheUtil.updateSharedPreferencesInt(context, IDIOM_TOTAL_COMPLETE_NUM, num)
    }

    /**
     * 添加今日完成个数
     * @param context
     * @param userToken
     */
    fun addTodayCompleteNum(context: Context, userToken: String) {
        // Reads and then writes with no locking, so two concurrent calls can both store the same
        // incremented value.
        updateTodayCompleteNum(context, userToken, getTodayCompleteNum(context, userToken) + 1)
    }

    /**
     * 添加今日正确个数
     * @param context
     * @param userToken
     */
    fun addTodayCorrectNum(context: Context, userToken: String) {
        updateTodayCorrectNum(context, userToken, getTodayCorrectNum(context, userToken) + 1)
    }

    /**
     * 添加总完成个数
     * @param context
     */
    fun addTotalCompleteNum(context: Context) {
        // On the first call, getTotalCompleteNum seeds the total before the increment, so the
        // stored result lands between 2 and 1001.
        updateTotalCompleteNum(context, getTotalCompleteNum(context) + 1)
    }

    /**
     * 获取今日完成个数
     * @param context
     * @param userToken
     * @return
     */
    fun getTodayCompleteNum(context: Context, userToken: String): Int {
        return CacheUtil.getSharedPreferencesInt(context, IDIOM_TODAY_COMPLETE_NUM + userToken, 0)
    }

    /**
     * 获取今日正确个数
     * @param context
     * @param userToken
     * @return
     */
    fun getTodayCorrectNum(context: Context, userToken: String): Int {
        return CacheUtil.getSharedPreferencesInt(context, IDIOM_TODAY_CORRECT_NUM + userToken, 0)
    }

    /**
     * 获取总完成个数
     * @param context
     * @return
     */
    fun getTotalCompleteNum(context: Context): Int {
        // -1 marks a missing key. The seed is 1 plus nextInt(1000), which returns 0 to 999, so the
        // seed is 1 to 1000.
        if (CacheUtil.getSharedPreferencesInt(context, IDIOM_TOTAL_COMPLETE_NUM, -1) == -1){
            CacheUtil.updateSharedPreferencesInt(context, IDIOM_TOTAL_COMPLETE_NUM, 1 + Random().nextInt(1000))
        }
        return CacheUtil.getSharedPreferencesInt(context, IDIOM_TOTAL_COMPLETE_NUM, 1)
    }

    /**
     * 初始化今日完成个数和正确个数
     * @param context
     * @param userToken
     */
    fun initAllNum(context: Context, userToken: String) {
        // Example: if the stored date is yesterday's, both daily counters become 0. Later calls on
        // the same day match and keep the values. The date is rewritten either way.
        if (CacheUtil.getSharedPreferences(context, IDIOM_TODAY_TIME + userToken) != TimeUtil.getCurDate()) {
            updateTodayCompleteNum(context, userToken, 0)
            updateTodayCorrectNum(context, userToken, 0)
        }
        CacheUtil.updateSharedPreferences(
            context,
            IDIOM_TODAY_TIME + userToken, TimeUtil.getCurDate()
        )
    }
}
