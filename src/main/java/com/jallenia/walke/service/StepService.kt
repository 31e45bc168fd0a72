/*
 * Counts steps from the device step sensor, saves them through StepRequest, and keeps a foreground
 * notification showing today's total. Binding registers the sensor listener and hands out a
 * Messenger, and unbinding removes the listener. A client sends what 0 with a replyTo Messenger
 * and gets back what 1 carrying today's steps under "steps". onStartCommand builds the
 * notification before startForeground uses it, and a date-change listener set up in onCreate lets
 * StepRequest roll over to the next day.
 */
package com.jallenia.walke.service

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.NotificationUtils
import com.jallenia.base.step.util.TimeChangeManager
import com.jallenia.base.util.Utils
import com.jallenia.walke.receiver.ThirdActivity

/**
 * 计步服务
 */

class StepService : Service(), SensorEventListener {
    companion object {
        /**
         * Only what 0 gets an answer, and the count is read from StepRequest on each request, so
         * the reply shows the last value onSensorChanged saved.
         */
        internal class StepHandler : Handler() {
            override fun handleMessage(msg: Message) {
                if (msg.what == 0) {
                    msg.replyTo.send(Message.obtain(null, 1).apply {
                        data = Bundle().apply {
                            putInt("steps", StepRequest.getTodayStepNumber(Utils.getApp()))
                        }
                    })
                }
                super.handleMessage(msg)
            }
        }
    }

    //上次修改通知时间
    private var lastNotifyTime: Long = 0
    private val messenger = Messenger(StepHandler())

    private var sensorManager: SensorManager? = null // 传感器管理者
    /**
     * Stays -1 if neither step sensor exists, so no branch in onSensorChanged matches.
     */
    private var sensorMode                           // 传感器模式（ 0：StepCounter 1：StepDetector）
            = -1
    private lateinit var notification: Notification
    private lateinit var notificationUtils: NotificationUtils

    private fun registerStepSensor() {
        // Unregisters first so that a second bind does not add the listener twice.
        sensorManager?.unregisterListener(this)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val countSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val detectorSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // The cumulative counter is preferred, and the per-step detector is used only when no
        // counter exists.
        if (countSensor != null) {
            sensorMode = 0
            sensorManager?.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL)
        } else if (detectorSensor != null) {
            sensorMode = 1
            sensorManager?.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    private fun registerTimeChangeListener() {
        TimeChangeManager.registTimeChangeListener(object : TimeChangeManager.TimeChangeListener {
            override fun onDateChange() {
                StepRequest.nextDayRefresh(this@StepService)
            }

            override fun onTimeTick() {}
        })
    }


    override fun onBind(intent: Intent): IBinder? {
        // 注册计步传感器监听
        registerStepSensor()
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        registerTimeChangeListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

    }

    override fun onSensorChanged(event: SensorEvent) {
        // In counter mode this holds the last raw sensor total, and events add only the difference
        // from it.
        var historyStepNumber = StepRequest.getHistoryStepNumber(this)

        when (sensorMode) {
            0 -> {                       // 说明当前设备使用的是StepCounter计步方式
                val stepCount = event.values[0].toInt() // 获得传感器返回的Step数值
                // For example, with nothing stored and a first reading of 5000, history becomes
                // 5000, so no steps are added.
                if (historyStepNumber == 0) { // 首次记录时，从当前数值开始计算
                    historyStepNumber = stepCount
                }
                // If the raw total drops below history (say 30 against 5000, as after a counter
                // reset), today's count is set to 0 and history becomes 30.
                if (stepCount < historyStepNumber) { // 计步器数值被重置
                    StepRequest.updateTodayStepNumber(this, 0)
                } else {                       // 正常加Step
                    // For example, today 200, history 5000 and raw 5012 give today 212.
                    StepRequest.updateTodayStepNumber(
                        this, StepRequest.getTodayStepNumber(this) + (stepCount
                                - historyStepNumber)
                    )
                }
                historyStepNumber = stepCount
            }
            1 -> {// 说明当前设备使用的StepDetector计步方式
                // Each detector event reports 1.0 for one step.
                if (event.values[0] == 1.0f) { // 只在值为1的时候加Step
                    StepRequest.updateTodayStepNumber(this, StepRequest.getTodayStepNumber(this) + 1)
                    historyStepNumber++
                }
            }
        }
        // History is saved after every event so that the next delta starts from this reading.
        StepRequest.updateHistoryStepNumber(this, historyStepNumber)
        updateStepNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        updateStepNotification()
        // Uses the same id 110 as notify, so each throttled update replaces the foreground
        // notification.
        startForeground(110, notification)
        return START_STICKY                   // 使用START_STICKY，在运行onStartCommand后service进程被kill后，并不保留service的状态，但是之后会重建Service
    }

    override fun onUnbind(intent: Intent): Boolean {
        sensorManager?.unregisterListener(this)
        return super.onUnbind(intent)
    }


    //更新步数通知  30秒最多刷新一次
    private fun updateStepNotification() {
        // At most one rebuild every 30 s. The first call always passes because lastNotifyTime
        // starts at 0.
        if (System.currentTimeMillis() - lastNotifyTime >= 30 * 1000) {
            if (!this::notificationUtils.isInitialized)
                notificationUtils = NotificationUtils(this@StepService)
            // Tapping the notification opens ThirdActivity, which may launch the splash screen and
            // then finishes.
            val intent = Intent(this@StepService, ThirdActivity::class.java)
            val pendingIntent =
                PendingIntent.getActivity(this@StepService,0, intent,0)
            val stepStr = "今日步数" + StepRequest.getTodayStepNumber(applicationContext) + "步"
            notification =
                notificationUtils.getNotification("[通知]您的100元现金奖励已到账，请及时领取～", stepStr, pendingIntent)
            val manager = notificationUtils.mManager
            manager.notify(110, notification)
            lastNotifyTime = System.currentTimeMillis()
        }
    }
}
