/*
 * Reports device and build facts: battery capacity and charging state, the real channel and the
 * online-earning restriction. It also starts the online-time count and shows the withdrawal rules
 * dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jallenia.base.manager.AppInfo

object DeviceState {
    /** The battery's design capacity in mAh, 0 when the system does not tell it. */
    fun batteryCapacity(ctx: Context): Int = try {
        // This reaches an internal platform class by reflection. A missing class or method, or any
        // other exception, makes the result 0.
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(ctx)
        (profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double).toInt()
    } catch (e: Exception) {
        0
    }

    fun isCharging(): Boolean {
        // Passing a null receiver for the sticky battery broadcast returns the last battery intent
        // without registering anything. If there is no intent, the result is false.
        val intent = com.jallenia.base.util.Utils.app
            .registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // A full battery counts as charging, because it is still on power.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    fun getRealChannel(): String = AppInfo.getRealChannel().value

    /** Builds that may not show online earning (see Config.isShowOnlineEarning). */
    fun isRestricted(): Boolean = !com.jallenia.base.config.ProjectConfig.config.isShowOnlineEarning

    /** Counts online time for the new user's withdrawal countdown. */
    fun refresh() = WithdrawState.refresh()

    fun openWithdrawRule(activity: Activity) {
        // The minutes in rule 2 are WithdrawState.LIMIT / 60000 in integer division, so LIMIT is
        // in milliseconds. For example, 600000 would read 10.
        AlertDialog.Builder(activity)
            .setTitle("提现规则")
            .setMessage(
                "1. 10000金币可兑换1元。\n" +
                    "2. 新用户在线满${WithdrawState.LIMIT / 60000}分钟即可提现0.3元。\n" +
                    "3. 提现需先绑定微信。"
            )
            .setPositiveButton("我知道了", null)
            .show()
    }
}
