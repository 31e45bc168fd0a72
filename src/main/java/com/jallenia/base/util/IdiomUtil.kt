/*
 * Keeps per-user idiom counters in MMKVUtil storage. Today's completed and correct counts are
 * keyed by prefix, user id and the current day string, so a new day reads a fresh key whose
 * default is 0. The total is keyed by prefix and user id only. Each add method reads the value
 * through its getter and saves it plus one.
 */
package com.jallenia.base.util

import android.content.Context
import com.jallenia.base.manager.UserInfoManager
import java.util.Random

object IdiomUtil {

    private const val IDIOM_TODAY_CORRECT_NUM = "idiomTodayCorrectNum"
    private const val IDIOM_TODAY_COMPLETE_NUM = "idiomTodayCompleteNum"
    private const val IDIOM_TOTAL_COMPLETE_NUM = "idiomTotalCompleteNum"

    fun addTodayCompleteNum(context: Context) {
        // The key is the prefix, the user id and the day string joined with no separator, so the
        // counts for one user on one day share a single key.
        val key = IDIOM_TODAY_COMPLETE_NUM + UserInfoManager.getUserId(context) + TimeUtils.getCurrDayString()
        val completeNum = getTodayCompleteNum(context)
        MMKVUtil.save(key, completeNum + 1)

    }

    fun addTodayCorrectNum(context: Context) {
        val key = IDIOM_TODAY_CORRECT_NUM + UserInfoManager.getUserId(context) + TimeUtils.getCurrDayString()
        val correctNum = getTodayCorrectNum(context)
        MMKVUtil.save(key, correctNum + 1)
    }

    fun addTotalCompleteNum(context: Context) {
        val key = IDIOM_TOTAL_COMPLETE_NUM + UserInfoManager.getUserId(context)
        // Reading through getTotalCompleteNum seeds an absent total first, so the first increment
        // stores the random seed plus one rather than 1.
        val completeNum = getTotalCompleteNum(context)
        MMKVUtil.save(key, completeNum + 1)
    }

    fun getTodayCompleteNum(context: Context): Int {
        val key = IDIOM_TODAY_COMPLETE_NUM + UserInfoManager.getUserId(context) + TimeUtils.getCurrDayString()
        return MMKVUtil.get(key, 0) as Int
    }

    fun getTodayCorrectNum(context: Context): Int {
        val key = IDIOM_TODAY_CORRECT_NUM + UserInfoManager.getUserId(context) + TimeUtils.getCurrDayString()
        return MMKVUtil.get(key, 0) as Int
    }

    fun getTotalCompleteNum(context: Context): Int {
        val key = IDIOM_TOTAL_COMPLETE_NUM + UserInfoManager.getUserId(context)
        // 首次读取时以随机数初始化总完成数
        if(MMKVUtil.get(key, -1) == -1)
        {
            // -1 marks an absent key, which is seeded with 1 to 1000 because nextInt(1000) gives 0
            // to 999, so the total shown is never 0.
            MMKVUtil.save(key, Random().nextInt(1000) + 1)
        }

        // The default of 1 applies only if the key is still absent after the save above.
        return MMKVUtil.get(key, 1) as Int
    }

}
