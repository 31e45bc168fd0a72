package com.jallenia.walke.dialog

import java.io.File

/**
 * Only these five paths count, and each read checks the files again.
 */
object DeviceUtil {
    /** "true" when an su binary is on the device: a refused identity then shows no server message. */
    val isRooted: String
        get() = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su")
            .any { File(it).exists() }.toString()
}
