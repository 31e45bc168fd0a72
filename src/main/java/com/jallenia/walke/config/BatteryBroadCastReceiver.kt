/*
 * Listens for battery-changed broadcasts and copies the intent extras into one shared
 * BatteryInfoModel held in the companion object, turning platform constants into the app's own
 * integer codes and Chinese health labels. Each broadcast overwrites fields in place on the same
 * instance, so any reference from getBatteryInfo or batteryInfo sees later updates. After the raw
 * extras are read, the percentage is computed from level and scale and then passed to
 * classifyBatteryLevel to set BatteryPowerType. Fields whose switch finds no matching case keep
 * their defaults or the value from an earlier broadcast.
 */
package com.jallenia.walke.config

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager

import androidx.annotation.RequiresApi

import com.didichuxing.doraemonkit.util.BatteryUtils

import unnamed.StringUtil

class BatteryBroadCastReceiver : BroadcastReceiver() {
    /**
     * 电池信息
     */
    data class BatteryInfoModel(
        var batteryNow: String = "0", //电池电量
        var BatteryVoltage: String = "", //电池电压
        var BatteryTep: String = "", //电池类型
        var BatteryStatus: Int = -1, //电池状态，充电中 放电中  充满电
        var BatteryTemp: String = "", //电池当前温度
        var BatteryStyle: String = "", //电池健康，是否完好
        var BatteryPlugged: Int = -1, //当前连接的充电器类型,用电池/6Wusb/AC充电器/无线充电器
        var batteryScale: String = "", //电池最大电量
        var BatteryMcc: String = "", //手机网络国家代码
        var BatteryMcV: String = "", //手机网络移动码
        var BatteryCc: String = "", //能量（瓦时）
        var BatteryVoltageNow: String = "", //瞬时电压（伏特）
        var BatteryVoltageAverage: String = "", //平均电压（伏特）
        var InfoIsReady: Boolean = false, //信息是否可用
        var BatteryPowerType: Int = -1, // 电量状态 0.充电  1.低电量  2.满电
        var BatteryPercentage: Int = -1, //百分比
        var statusBattery: BatteryUtils.Status? = null // 充电状态
    )

    /**
     * Maps a percentage onto BatteryPowerType: 45 gives 0, 90 gives 1, and 100 or any out-of-range
     * value, negatives included, falls to else and gives 2.
     */
    private fun classifyBatteryLevel(batteryLevel: Int) {
        when {
            batteryLevel in 0..80 -> //充电
                batteryInfo.BatteryPowerType = 0
            batteryLevel in 81..99 -> //低电量
                batteryInfo.BatteryPowerType = 1

            else ->
                batteryInfo.BatteryPowerType = 2
        }
    }

    /**
     * The Context is ignored; everything needed comes from the intent extras.
     */
    @SuppressLint("PrivateApi")
    @RequiresApi(23)
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the battery-changed action is handled; a null intent or any other action leaves
        // batteryInfo untouched.
        if (null != intent) {
            val action = intent.action
            if (action != null && action == "android.intent.action.BATTERY_CHANGED") {
                //获取当前电量
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                //电池电压
                batteryInfo.BatteryVoltage =
                    StringUtil.truncate(
                        intent.getIntExtra(
                            BatteryManager.EXTRA_VOLTAGE,
                            0
                        ).toString(), 3
                    )
                //电池温度的临时值
                val tempval = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                //电池温度
                batteryInfo.BatteryTemp = (tempval.toDouble() / 10).toString()
                //总电量
                val scaleval = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                val cc =
                    intent.getIntExtra("BATTERY_PROPERTY_CURRENT_NOW", 0)
                val ccAverage =
                    intent.getIntExtra("BATTERY_PROPERTY_CURRENT_AVERAGE", 0)

                //判断电池类型
                val status =
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
                // A status value outside these five cases leaves the previous BatteryStatus in
                // place instead of resetting it.
                when (status) {
                    BatteryManager.BATTERY_STATUS_FULL -> //充电完成
                        batteryInfo.BatteryStatus = 4
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> //放电中
                        batteryInfo.BatteryStatus = 2
                    BatteryManager.BATTERY_STATUS_NOT_CHARGING -> // 未充电
                        batteryInfo.BatteryStatus = 3
                    BatteryManager.BATTERY_STATUS_CHARGING -> //充电中
                        batteryInfo.BatteryStatus = 1
                    BatteryManager.BATTERY_STATUS_UNKNOWN ->  //未知状态
                        batteryInfo.BatteryStatus = 5
                }

                //判断电池健康状态
                val health =
                    intent.getIntExtra(BatteryManager.EXTRA_HEALTH,BatteryManager.BATTERY_HEALTH_UNKNOWN)
                //其他常量如下：
                /* BATTERY_HEALTH_COLD,BATTERY_HEALTH_DEAD,BATTERY_HEALTH_GOOD,
                BATTERY_HEALTH_OVERHEAT,BATTERY_HEALTH_OVER_VOLTAGE,BATTERY_HEALTH_UNKNOWN,
                BATTERY_HEALTH_UNSPECIFIED_FAILURE */
                when (health) {
                    // As with status, a health value with no branch here keeps the earlier
                    // BatteryStyle text.
                    BatteryManager.BATTERY_HEALTH_GOOD -> //状态良好
                        batteryInfo.BatteryStyle = "状态良好"
                    BatteryManager.BATTERY_HEALTH_DEAD -> //电池没有电
                        batteryInfo.BatteryStyle = "电池没有电"
                    BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> //电池电压过高
                        batteryInfo.BatteryStyle = "电池电压过高"
                    BatteryManager.BATTERY_HEALTH_OVERHEAT -> //电池过热
                        batteryInfo.BatteryStyle = "电池过热"
                    BatteryManager.BATTERY_HEALTH_COLD -> //电池过冷
                        batteryInfo.BatteryStyle = "电池过冷"
                    BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> //未指定故障
                        batteryInfo.BatteryStyle = "未指定故障"
                    BatteryManager.BATTERY_HEALTH_UNKNOWN -> //未知错误
                        batteryInfo.BatteryStyle = "未知错误"
                }

                //判断充电器类型
                val chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
                // Plugged value 0 means on battery, type 0; other values leave the type as it was.
                when (chargePlug) {
                    0 -> //用电池
                        batteryInfo.BatteryPlugged = 0
                    BatteryManager.BATTERY_PLUGGED_AC -> //充电器充电
                        batteryInfo.BatteryPlugged = 1
                    BatteryManager.BATTERY_PLUGGED_USB ->// 6wUSB充电
                        batteryInfo.BatteryPlugged = 2
                    BatteryManager.BATTERY_PLUGGED_WIRELESS ->  // 无线充电
                        batteryInfo.BatteryPlugged = 3
                }

                //判断电池是否存在
                val isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)
                // Integer level divided by scale as a double, so level 45 of scale 100 gives 45. A
                // scale of 0 yields NaN for level 0, which toInt turns into 0, and Infinity
                // otherwise, which becomes Int.MAX_VALUE and is classified as 2.
                batteryInfo.BatteryPercentage = ((level.toDouble() / scaleval) * 100).toInt()
                // This assignment replaces the truncated voltage string set earlier, so
                // BatteryVoltage ends up as the full extra, or "-1" when the intent carries none.
                batteryInfo.BatteryVoltage = intent.getIntExtra(
                    BatteryManager.EXTRA_VOLTAGE,
                    -1
                ).toString()

                // Classifies the percentage just read.
                classifyBatteryLevel(batteryInfo.BatteryPercentage)
            }
        }
    }

    companion object {
        @JvmField var batteryInfo : BatteryInfoModel = BatteryInfoModel()

        /**
         * Returns the live shared object rather than a copy; the data class copy() gives a stable
         * snapshot.
         */
        fun getBatteryInfo() : BatteryInfoModel{
            return batteryInfo
        }
    }
}
