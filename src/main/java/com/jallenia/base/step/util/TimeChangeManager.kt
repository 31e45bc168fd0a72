/*
 * Registers one broadcast receiver for date, minute-tick and clock changes. onDateChange and
 * onTimeTick pass each event on to the registered listeners. init must run with a context before
 * any broadcasts arrive, and onDestroy unregisters the receiver from that context.
 */
package com.jallenia.base.step.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.receiver.TimeChangeBroadcastReceiver

object TimeChangeManager {

    private var listenerList: ArrayList<TimeChangeListener> = ArrayList() ;
    private var mInfoReceiver: TimeChangeBroadcastReceiver? = null

    /***
     * 初始化 时间变化广播监听器
     */
    fun init(context: Context) {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        // ACTION_TIME_TICK is delivered only to receivers registered at runtime, as done here.
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        if (mInfoReceiver == null) {
            mInfoReceiver = TimeChangeBroadcastReceiver()
        }
        context.registerReceiver(mInfoReceiver, filter)
    }

    /** 日期变化*/
    fun onDateChange(){
        // Listeners run in registration order. Registering or unregistering inside a callback
        // changes the list during the loop and throws ConcurrentModificationException.
        for (listener in listenerList){
            listener?.onDateChange()
        }
    }

    /** 时间变化 每分钟监听*/
    fun onTimeTick(){
        for (listener in listenerList){
            listener?.onTimeTick()
        }
    }

    fun onDestroy(context: Context) {
        if (mInfoReceiver != null) {
            try {
                // Exceptions, such as when the receiver was never registered, are ignored. The
                // field keeps its instance for a later init.
                context.unregisterReceiver(mInfoReceiver)
            } catch (e: Exception) {
            }
        }
    }

    fun registTimeChangeListener(listener: TimeChangeListener){
        listenerList.add(listener)
    }

    fun unRegistTimeChangeListener(listener: TimeChangeListener){
        listenerList.remove(listener)
    }

    interface TimeChangeListener{
        fun onDateChange()
        fun onTimeTick()
    }

}
