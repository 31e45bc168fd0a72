/*
 * Passes process lifecycle events on to a single optional ProcessStateListener: ON_START calls
 * onForeground and ON_STOP calls onBackground, while ON_PAUSE and ON_RESUME only log.
 */
package com.jallenia.walke.config

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.jallenia.base.util.LogUtil

class ProcessLifecycleObserver : LifecycleObserver {

    interface ProcessStateListener {
        fun onForeground()
        fun onBackground()
    }

    /**
     * Null until setListener is called; while it is null, start and stop events are only logged.
     */
    private var listener: ProcessStateListener? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        LogUtil.i("ProcessLifecycleObserver", "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {

        LogUtil.i("ProcessLifecycleObserver", "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        LogUtil.i("ProcessLifecycleObserver", "onStart")
        listener?.onForeground()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        LogUtil.i("ProcessLifecycleObserver", "onStop")
        listener?.onBackground()
    }

    /**
     * Replaces any earlier listener, and passing null stops the callbacks.
     */
    fun setListener(listener: ProcessStateListener?) {
        this.listener = listener
    }

    companion object {
    }
}
