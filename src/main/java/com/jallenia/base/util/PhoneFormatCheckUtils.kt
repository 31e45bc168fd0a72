package com.jallenia.base.util

/**
 * For example, 13812345678 passes, while 12812345678, a number with spaces, or a number with +86
 * fails.
 */
object PhoneFormatCheckUtils {
    /** A mainland China mobile number: 11 digits, "1" then 3-9. */
    fun isChinaPhoneLegal(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)
}
