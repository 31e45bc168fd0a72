/*
 * Checks how AppInfo and DeviceState pick their channel codes from the manifest channel and the
 * device manufacturer, and how ApplicationEnum answers for packages it does not know. AppInfo.init
 * is run again after each ShadowBuild change so that the new manufacturer is read. The second test
 * swaps ProjectConfig.config for an object whose isShowOnlineEarning follows a local variable,
 * which shows DeviceState.isRestricted reading the config on every call.
 */
package com.jallenia.base.manager

import android.app.Application
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.enums.ChannelEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import unnamed.DeviceState

@RunWith(RobolectricTestRunner::class)
class ChannelRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun channelAndManufacturerDecideTheReportedChannels() {
        ShadowBuild.setManufacturer("HUAWEI")
        AppInfo.init(app)
        // no channel in the manifest: the default channel, which is not the test channel
        assertEquals("001", AppInfo.getChannel())
        assertNotEquals(ChannelEnum.test.code, AppInfo.channel)
        // With the manufacturer HUAWEI the real channel is "004", even though the reported channel
        // stays at the default.
        assertEquals("004", AppInfo.getRealChannel().value)

        ShadowBuild.setManufacturer("Xiaomi")
        AppInfo.init(app)
        assertEquals(AppInfo.RealChannel.XIAOMI, AppInfo.getRealChannel())
        ShadowBuild.setManufacturer("samsung")
        AppInfo.init(app)
        // DeviceState gives "000" for the manufacturer samsung.
        assertEquals("000", DeviceState.getRealChannel())
    }

    @Test
    fun unknownPackagesGetTheAppsOwnSettingsAndFlagsFollowTheConfig() {
        // An unknown package gets the same client as the app's own package.
        assertEquals(ApplicationEnum.getAppClient(app.packageName), ApplicationEnum.getAppClient("no.such.app"))
        // A null package gets the app's own privacy URL.
        assertEquals(ApplicationEnum.getPrivacyAgreeUrl(app.packageName), ApplicationEnum.getPrivacyAgreeUrl(null))

        var online = true
        ProjectConfig.config = object : Config {
            override fun isShowAd() = true
            // The closure reads online on each call, so changing the variable changes the config's
            // answer.
            override fun isShowOnlineEarning() = online
            override fun adIsInitialized() = false
            override fun setIsInitialized() {}
        }
        assertFalse(DeviceState.isRestricted())
        online = false
        // Turning online earning off is enough to make the device restricted while ads stay on.
        assertTrue(DeviceState.isRestricted())
    }
}
