/*
 * Checks TimeUtil's day helpers against java.time for yesterday, today and tomorrow. Day helpers
 * give the day of the month, and the labels use the "MM月dd日" form with two-digit month and day.
 * getCurrentMill is held to the number of seconds since midnight.
 */
package com.jallenia.base.step.util

import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimeUtilTest {
    @Test
    fun daysAroundTodayFollowTheCalendar() {
        val today = LocalDate.now()
        assertEquals(today.toString(), TimeUtil.getLocalData())
        assertEquals(TimeUtil.getLocalData(), TimeUtil.localData)
        assertEquals(today.minusDays(1).toString(), TimeUtil.getBeforeDate())
        assertEquals(today.minusDays(1).dayOfMonth, TimeUtil.getBeforeDay())
        // This is a day of the month, so on the last day of a month it is 1.
        assertEquals(today.plusDays(1).dayOfMonth, TimeUtil.getAfterDay())
        assertEquals(String.format("%02d月%02d日", today.monthValue, today.dayOfMonth), TimeUtil.getCurrDayString())
        val tomorrow = today.plusDays(1)
        assertEquals(String.format("%02d月%02d日", tomorrow.monthValue, tomorrow.dayOfMonth), TimeUtil.getAfterDayString())
        val seconds = LocalTime.now().toSecondOfDay()
        // The two-second range allows for the clock moving on between the two reads.
        assertTrue(TimeUtil.getCurrentMill() in seconds - 2..seconds)
    }
}
