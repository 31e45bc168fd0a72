/*
 * Exercises AdSdkManager's start-up order, with SdkInitializer given a fixed configuration and
 * each SplashCallback event recorded on a test launch screen. Without consent, preInit reaches
 * only the launch event and the policy check, and ads start once init is called as the agree
 * button would call it. With consent, ads start after the main looper runs. After release, a later
 * init reaches no callback on the old screen. An init naming a certificate leaves the device-id
 * service unsupported with RESULT_CERT_MISSING and an empty OAID.
 */
package unnamed

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSdkManagerTest {

    /** A launch screen that notes what the SDK tells it, as SplashActivity reacts to it. */
    class LaunchActivity : AppCompatActivity(), SplashCallback {
        /**
         * Events are kept in the order heard; the tests compare whole lists, so any extra or
         * reordered callback fails them.
         */
        val heard = mutableListOf<String>()
        override fun onLaunchEvent() { heard += "launch" }
        override fun onPolicyCheck() { heard += "policy" }
        override fun onAdsInit() { heard += "adsInit" }
        override fun onReadyToLoad() { heard += "readyToLoad" }
    }

    /**
     * agreed feeds both isPolicyAgreed and the AdConfig's consent flag, so the two always agree.
     */
    private class Provider(val agreed: Boolean) : SdkConfigProvider {
        override fun isShowBlackAd() = false
        override fun getChannelCode() = "47"
        override fun getChannel() = "001"
        override fun getRealChannel() = "001"
        override fun getVersion() = "1.0"
        override fun getUmengKey() = ""
        override fun isPolicyAgreed() = agreed
        override fun getAppClient() = "1"
        override fun getAdConfig(context: Context) = AdConfig(
            "", "", "001", "1.0", "1", agreed, object : AdCfgInject {
                // This is the id that AdSdkManager.userId() is checked to return once ads are
                // initialised.
                override fun getUserId(ctx: Context) = "u1"
            }, "47", 1, SplashAdConfig<Any>("", 0, 0, 0, LaunchActivity::class.java, LaunchActivity::class.java, 5000),
            RewardVideoAdConfig("", 1, 0), InterstitialAdConfig("", 1, 0), FeedAdConfig("", 1, 0), FullAdConfig("", 1, 0),
            false, false, true, "", "", "0")
    }

    /**
     * The provider is installed through SdkInitializer before the screen exists and before preInit
     * is handed that screen; each test calls this with its own consent value.
     */
    private fun launch(agreed: Boolean): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        SdkInitializer.init(app, Provider(agreed))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        AdSdkManager.preInit(app, activity)
        return activity
    }

    @Test
    fun withoutConsentTheScreenAsksFirstAndAdsStartOnAgreement() {
        val activity = launch(agreed = false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("launch", "policy"), activity.heard)

        // what the consent dialog's agree button does
        AdSdkManager.init(activity.application, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("launch", "policy", "adsInit", "readyToLoad"), activity.heard)
        assertEquals("u1", AdSdkManager.userId())

        AdSdkManager.release()
        AdSdkManager.init(activity.application, activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a released screen hears nothing", 4, activity.heard.size)
    }

    @Test
    fun withConsentGivenAdsStartAfterTheScreenIsUp() {
        val activity = launch(agreed = true)
        // Before the looper runs, only the launch event has been heard, so adsInit and readyToLoad
        // are posted to the main looper rather than called inline.
        assertEquals(listOf("launch"), activity.heard)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("launch", "adsInit", "readyToLoad"), activity.heard)
    }

    @Test
    fun withoutItsCertificateTheDeviceIdServiceStaysOff() {
        SdkInitializer.init(RuntimeEnvironment.getApplication(), Provider(agreed = true))
        AdSdkManager.init("com.csch.chargeprofit.cert.pem")
        assertFalse(AdSdkManager.isSupported())
        assertEquals(AdSdkManager.RESULT_CERT_MISSING, AdSdkManager.getResultCode())
        assertEquals("", AdSdkManager.getOaid())
    }
}
