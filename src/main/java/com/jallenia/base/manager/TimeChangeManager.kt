/*
 * Relays system date and time broadcasts to registered listeners. init registers a
 * TimeChangeBroadcastReceiver for DATE_CHANGED, TIME_TICK and TIME_SET, and onDestroy unregisters
 * it. onDateChange and onTimeTick pass each event to every listener in registration order. The
 * listener methods have empty default bodies, so an implementer overrides only the events it
 * needs.
 */
package com.jallenia.base.manager

import android.content.Context
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

object TimeChangeManager {

    interface TimeChangeListener {

        /**
         * 日期改变的时候
         */
        fun onDateChanged() {

        }

        /**
         * 时间改变的时候
         */
        fun onTimeTick() {

        }

    }

    private var timeChangeBroadcastReceiver: TimeChangeBroadcastReceiver? = null
    private var listenerList = ArrayList<TimeChangeListener>()

    /**
     * 初始化
     * @param context
     */
    fun init(context: Context) {
        val intentFilter = IntentFilter()
        // 时间改变或修改
        intentFilter.addAction("android.intent.action.DATE_CHANGED")
        intentFilter.addAction("android.intent.action.TIME_TICK")
        intentFilter.addAction("android.intent.action.TIME_SET")
        // The receiver instance is reused across init calls, so onDestroy unregisters the same
        // object that was registered.
        if (timeChangeBroadcastReceiver == null) {
            timeChangeBroadcastReceiver = TimeChangeBroadcastReceiver()
        }
        context.registerReceiver(timeChangeBroadcastReceiver, intentFilter)
    }


    /**
     * 在应用结束的时候或者activity生命周期onDestroy调用此方法 记得取消广播注册
     *
     * @param context
     */
    fun onDestroy(context: Context) {
        // Does nothing if init never created the receiver.
        if (timeChangeBroadcastReceiver != null) {
            context.unregisterReceiver(timeChangeBroadcastReceiver)
        }
    }

    /**
     * 注册时间变化监听
     * @param listener
     */
    fun registTimeChangeListener(listener: TimeChangeListener) {
        // Duplicates are not filtered, so a listener added twice is notified twice. Each
        // unregister call removes only one occurrence.
        listenerList.add(listener)
    }

    /**
     * 取消注册时间变化监听
     * @param listener
     */
    fun unregistTimeChangeListener(listener: TimeChangeListener) {
        listenerList.remove(listener)
    }


    /**
     * 日期发生变化的时候回调
     *
     *
     * 每天的0点时刻回调
     */
    fun onDateChange() {
        // Iterates the live list, so a listener must not register or unregister from inside its
        // own callback.
        for (listener in listenerList) {
            listener.onDateChanged()
        }
    }

    /**
     * 时间发生了变化
     *
     *
     * 每分钟调用一次
     */
    fun onTimeTick() {
        for (listener in listenerList) {
            listener.onTimeTick()
        }
    }

}
