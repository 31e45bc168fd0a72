package com.jallenia.base.step.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates of the local calendar, as the app keys and shows them. */
class TimeUtil {
    companion object {
        /**
         * A fresh Calendar is built on each call. The offset rolls over month and year ends; for
         * example, -1 on March 1 gives the last day of February.
         */
        private fun day(offset: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }

        /**
         * A new SimpleDateFormat is made on each call, so no formatter is shared between threads.
         * Locale.CHINA keeps the output independent of the device locale.
         */
        private fun format(pattern: String, offset: Int = 0): String =
            SimpleDateFormat(pattern, Locale.CHINA).format(day(offset).time)

        /** Today, "yyyy-MM-dd" (the form of every per-day key). */
        fun getLocalData(): String = format("yyyy-MM-dd")

        @get:JvmName("localData")
        val localData: String get() = getLocalData()

        fun getYesterdayLocalData(): String = format("yyyy-MM-dd", -1)

        /** Now, "yyyy-MM-dd HH:mm:ss". */
        fun getLocalDatetime(): String = format("yyyy-MM-dd HH:mm:ss")

        fun getYesterdayLocalDatetime(): String = format("yyyy-MM-dd HH:mm:ss", -1)

        fun getCurDate(): String = getLocalData()

        fun getCurrentDate(): String = getLocalData()

        fun getBeforeDate(): String = getYesterdayLocalData()

        /** Day of the month: today, tomorrow, yesterday. */
        fun getCurrentDay(): Int = day(0).get(Calendar.DAY_OF_MONTH)

        fun getAfterDay(): Int = day(1).get(Calendar.DAY_OF_MONTH)

        fun getBeforeDay(): Int = day(-1).get(Calendar.DAY_OF_MONTH)

        /** Seconds since midnight, 0 to 86399. */
        fun getCurrentMill(): Int {
            val c = day(0)
            // For example, 13:05:09 gives 13*3600 + 5*60 + 9 = 47109.
            return c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60 + c.get(Calendar.SECOND)
        }

        /** "yyyy年MM月". */
        fun getCurrentYM(): String = format("yyyy年MM月")

        /** Today, tomorrow, yesterday as shown: "MM月dd日". */
        fun getCurrDayString(): String = format("MM月dd日")

        fun getAfterDayString(): String = format("MM月dd日", 1)

        fun getBeforeDayString(): String = format("MM月dd日", -1)
    }
}
