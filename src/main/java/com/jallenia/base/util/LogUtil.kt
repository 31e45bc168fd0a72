/*
 * Forwards to android.util.Log; the calls that take no tag log under the fixed TAG.
 */
package com.jallenia.base.util

import android.util.Log

object LogUtil {
    private const val TAG = "ChargeProfit"

    fun d(msg: String) = d(TAG, msg)

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    /**
     * The throwable is passed along, so its stack trace is logged with the message.
     */
    fun e(t: Throwable) {
        Log.e(TAG, t.message, t)
    }
}
