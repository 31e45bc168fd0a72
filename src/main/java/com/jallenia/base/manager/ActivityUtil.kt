/*
 * Keeps one process-wide list of activities so that every activity added can be finished in a
 * single call.
 */
package com.jallenia.base.manager

import android.app.Activity

object ActivityUtil {
    var list = ArrayList<Activity>()

    /**
     * 保存到集合
     */
    fun addActivity(activity: Activity) {
        list.add(activity)
    }

    /**
     * 结束所有界面
     */
    fun finishAll() {
        // Finishes each tracked activity in insertion order and then empties the list, whereas
        // remove only stops tracking and does not finish.
        for (activity in list) {
            activity.finish()
        }
        list.clear()
    }

    /**
     * 结束某个界面
     * @param activity
     */
    fun remove(activity: Activity) {
        list.remove(activity)
    }

}
