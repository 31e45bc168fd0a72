/*
 * Holds app-wide metadata as mutable singleton state: version name, version code, channel name and
 * a manufacturer category. init must run once with a Context before the values are real. Until
 * then the strings are empty, versionCode is 0 and realChannel is DEFAULT. The JvmName annotations
 * give the explicit getters Java names that do not clash with the accessors already generated for
 * the public properties.
 */
package com.jallenia.base.manager

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.base.manager.AppInfo.RealChannel
import java.util.Locale
import unnamed.ChannelReader

object AppInfo {
    /**
     * app token
     */
    var token: String = ""

    /**
     * app 渠道名称
     */
    var channel: String = ""

    /**
     * app 版本号
     */
    var version: String = ""

    /**
     * app 真实渠道号
     */
    var realChannel = RealChannel.DEFAULT


    @JvmName("channelName")
    fun getChannel(): String = channel

    @JvmName("versionName")
    fun getVersion(): String = version

    @JvmName("realChannelOf")
    fun getRealChannel(): RealChannel = realChannel

    var TAG = AppInfo::class.java.simpleName
    var versionCode = 0

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private fun getAppVersion(context: Context): String {
        // Any failure, such as the package lookup throwing, yields an empty version string.
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.versionName
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    private fun getAppVersionCode(context: Context): Int {
        // Falls back to 0 on failure, the same value versionCode holds before init.
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            info.versionCode
        } catch (e: Exception) {
            0
        }
    }

    /**
     * 获取渠道名称
     */
    private fun getChannelName(context: Context): String {
        val channel = ChannelReader.getChannel(context)
        // A null or empty result from ChannelReader is replaced by "001".
        return if (channel == null || channel.isEmpty()) {
            "001"
        } else channel
    }

    /**
     * 获取真实渠道名
     * 返回OPPO VIVO 小米 华为
     */
    fun detectRealChannel(): RealChannel {
        // The manufacturer name is lowercased and matched by substring in the order HUAWEI, VIVO,
        // XIAOMI, OPPO, so the first match wins. For example, "Xiaomi" becomes "xiaomi" and
        // returns XIAOMI, and an unlisted maker returns DEFAULT.
        val manufacturerName: String = Build.MANUFACTURER.lowercase(Locale.getDefault())
        if (TextUtils.isEmpty(manufacturerName)) {
            return RealChannel.DEFAULT
        }
        LogUtil.d(TAG, manufacturerName)

        if (manufacturerName.contains("HUAWEI".lowercase(Locale.getDefault()))) {
            return RealChannel.HUEWAI
        }
        if (manufacturerName.contains("VIVO".lowercase(Locale.getDefault()))) {
            return RealChannel.VIVO
        }
        if (manufacturerName.contains("XIAOMI".lowercase(Locale.getDefault()))) {
            return RealChannel.XIAOMI
        }
        if (manufacturerName.contains("OPPO".lowercase(Locale.getDefault()))) {
            return RealChannel.OPPO
        }
        return RealChannel.DEFAULT

    }

    /**
     * Each field is computed on its own. The log prints the enum name and its code, for example
     * "OPPO  001".
     */
    fun init(context: Context) {
        version = getAppVersion(context)
        channel = getChannelName(context)
        versionCode = getAppVersionCode(context)
        realChannel  = detectRealChannel()
        LogUtil.d(TAG,realChannel.name + "  " + realChannel.value)
    }

    /**
     * Each category carries a three-character code, with DEFAULT using "000".
     */
    enum class RealChannel(var value: String) {
        OPPO("001"),
        VIVO("002"),
        XIAOMI("003"),
        HUEWAI("004"),
        DEFAULT("000")
    }
}
