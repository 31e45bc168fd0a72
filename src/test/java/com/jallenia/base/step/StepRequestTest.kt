/*
 * Checks how StepRequest rolls its stored counts once the stored "stepDate" is older than today.
 * The first read after that moves today's steps into yesterday and the history, and it zeroes both
 * today's steps and the last received count. Dates are forced by writing "stepDate" straight
 * through CacheUtil, so the roll happens on the next read and not at the write.
 */
package com.jallenia.base.step

import android.app.Application
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StepRequestTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aNewDayArchivesYesterdaysStepsAndStartsFromZero() {
        StepRequest.updateTodayStepNumber(app, 1200)
        StepRequest.updateTodayLastReceiveStepNumber(app, 800)
        assertEquals(1200, StepRequest.getTodayStepNumber(app))

        // the counts were kept on an earlier day; yesterday's steps are the first thing read
        CacheUtil.updateSharedPreferences(app, "stepDate", "2000-01-01")

        // This first read does the roll, which is why yesterday already holds the 1200 steps.
        assertEquals(1200, StepRequest.getYesterdayStepNumber(app))
        assertEquals(0, StepRequest.getTodayStepNumber(app))
        // The 800 steps already received are cleared along with today's count.
        assertEquals(0, StepRequest.getTodayLastReceiveStepNumber(app))
        assertEquals(1200, StepRequest.getHistoryStepNumber(app))

        // another day on, the week's list is the first thing read
        StepRequest.updateTodayStepNumber(app, 300)
        CacheUtil.updateSharedPreferences(app, "stepDate", "2000-01-02")
        val week = StepRequest.getHistoryDataList(app)
        // Three entries end at today: 1200 from the first roll, 300 from the second, then today's
        // zero.
        assertEquals(listOf(1200, 300, 0), week.map { it.steps })
        // Index 0 is dated yesterday and index 2 today, whatever dates the rolls began from.
        assertEquals(TimeUtil.getBeforeDate(), week[0].curDate)
        assertEquals(TimeUtil.getCurDate(), week[2].curDate)
    }
}
