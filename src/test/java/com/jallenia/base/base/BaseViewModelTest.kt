/*
 * Calls SplashViewModel's report and config methods against ServerTest's backend as a logged-in
 * tourist. Each asynchronous callback is awaited with waitFor before its result is compared with
 * what the server returns.
 */
package com.jallenia.base.base

import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.ReportBean
import com.jallenia.base.data.bean.ReportBehaviorBean
import com.jallenia.walke.ServerTest
import com.jallenia.walke.ui.splash.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The report and config calls of the view models, made as the splash's view model would make them. */
@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest : ServerTest() {
    @Test
    fun theReportPlanLaunchReportBehaviourAndAppConfigReachTheServer() {
        // The tourist's token selects the reports the server recorded for this user.
        val token = loginTourist().token
        val model = SplashViewModel()
        var plan: ReportBean? = null
        var launch: ReportBehaviorBean? = null
        model.getReportPlan { plan = it }
        model.launchApp(hashMapOf("event" to "launch", "oaid" to "o1")) { launch = it }
        waitFor("plan and launch") { plan != null && launch != null }
        assertEquals(ReportBean("1", 1), plan)
        assertEquals(ReportBehaviorBean(cpmComplete = 0, activatePlan = 1), launch)
        model.reportBehavior(hashMapOf("event" to "reward_video", "ecpm" to "12"))
        // Two records are expected: the launch event sent by launchApp, then reward_video, in call
        // order.
        waitFor("behaviour reported") { server.reported(token).size == 2 }
        assertEquals(listOf("launch", "reward_video"), server.reported(token).map { it["event"] })

        var config: AppConfig? = null
        model.appConfig.observeForever { config = it }
        // prepare runs twice, and the config still arrives through the observed appConfig
        // LiveData.
        model.prepare()
        model.prepare()
        waitFor("config") { config != null }
        assertEquals(1, config!!.advertising)
        // The turntable numbers come back in their served order.
        assertEquals(listOf(1000, 1, 2000, 2, 3000, 5, 4000, 10), config!!.turntableDrawParams.map { it.number })
        assertEquals(3, config!!.idiomExtraRewardParams.size)
    }
}
