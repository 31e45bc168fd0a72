/*
 * Runs one-time app startup from an Application: it registers a process-wide foreground/background
 * observer, initializes MMKV and a series of base and ad helpers, then clears the stored "result"
 * counters when their saved timestamp is not from today. The observer sends each process start as
 * AppStateEvent(false) plus SplashSettings.onForeground, and each stop as AppStateEvent(true) plus
 * SplashSettings.onBackground. A single AppSetup is shared through getInstance, and init should
 * run once per process, since each call adds another lifecycle observer.
 */
package com.jallenia.walke.config

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.ProcessLifecycleOwner

import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.TimeChangeManager
import com.jallenia.base.util.ClickGoldVoiceUtil
import com.jallenia.base.util.LibAdUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.Utils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

import unnamed.AppBootstrap
import unnamed.EventBus
import unnamed.AppStateEvent
import unnamed.SplashSettings
import unnamed.ToastUtils2

class AppSetup {


    /**
     * 初始化ProcessLifecycleObserver
     */
    private fun setupLifecycleObserver() {
        // ProcessLifecycleOwner reports on the whole app, so ON_START fires when the first
        // activity starts and ON_STOP shortly after the last one stops, not once per screen.
        val processObserver = ProcessLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
        
        processObserver.setListener(object : ProcessLifecycleObserver.ProcessStateListener {
            override fun onForeground() {
                EventBus.getDefault().post(AppStateEvent(false))
                SplashSettings.onForeground()
            }

            override fun onBackground() {
                EventBus.getDefault().post(AppStateEvent(true))
                SplashSettings.onBackground()
            }
        })
    }

    @SuppressLint("MissingPermission")
    fun init(app: Application) {
        Utils.init(app)
        
        // 初始化进程生命周期观察者
        setupLifecycleObserver()



        //初始化MMKV
        MMKV.initialize(app, MMKVLogLevel.LevelError)

        // 初始化启动管理器
        AppBootstrap.init()

        TimeChangeManager.init(app)

        // 初始化Toast工具
        ToastUtils2.init(app)


        // 初始化全局信息
        AppInfo.init(app)

        // 初始化点击金币语音工具
        ClickGoldVoiceUtil.getInstance().init(app)
        LibAdUtils.libAdInit(app)

        //非今天的次数置为0
        // Default 0L means the timestamp was never stored, which isToday treats as not today and
        // so clears both keys.
        val resultTime = MMKVUtil["resultTime", 0L] as Long
        val today = TimeUtils.isToday(resultTime)
        if (!today) {
            MMKVUtil.delete("resultTime")
            MMKVUtil.delete("result")
        }

    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls to getInstance still receive
         * one shared object.
         */
        @get:JvmName("instance") private val instance by lazy { AppSetup() }

        public fun getInstance(): AppSetup {
            return instance
        }
    }

}
