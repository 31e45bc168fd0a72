/*
 * Checks whether the device offers hardware step sensing.
 */
package com.jallenia.base.step.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager

object BaseUtil {

    /**
     * 检查设备是否支持计步功能或者计步传感器
     */
    fun isSupportCountStep(context: Context): Boolean {
        val mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val stepCounterSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val stepDetectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        // getDefaultSensor returns null for a missing sensor type, so either a counter or a
        // detector is enough for true.
        return stepCounterSensor != null || stepDetectorSensor != null
    }
}
