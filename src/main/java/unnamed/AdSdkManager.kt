package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.SystemClock
import com.jallenia.ad.SQAdManager
import java.util.UUID

/**
 * Starts the ad SDK for the cold-launch screen and answers for the device-id service.
 *
 * Launch: [preInit] registers the screen (a [SplashCallback]) with [SplashEventRegistry] and
 * tells it of the launch; with the policy agreed it goes on to [init], else the screen asks for
 * consent and calls [init] on agreement. [init] sets the SDK up with the app's AdConfig; once the
 * SDK is ready the screen hears onAdsInit and then onReadyToLoad.
 *
 * Device ids: [init] with a certificate file name reads that certificate from the assets. The
 * service answers only to a valid certificate; without one it stays unsupported, with no ids,
 * and [getResultCode] says why.
 */
object AdSdkManager {
    /** The certificate file is not in the assets. */
    const val RESULT_CERT_MISSING = 1
    /** A certificate is there, but no device-id service answers on this device. */
    const val RESULT_NOT_SUPPORTED = 2

    private var resultCode = 0
    private var checked = false
    /**
     * Made once per process on first read: the first 12 hex characters of a random UUID.
     */
    private val businessId by lazy { UUID.randomUUID().toString().replace("-", "").take(12) }

    /**
     * Any read error counts as a missing certificate, and a readable one still leaves the service
     * unsupported.
     */
    fun init(certFileName: String) {
        val cert = runCatching {
            SdkInitializer.app.assets.open(certFileName).bufferedReader().use { it.readText() }
        }.getOrNull()
        resultCode = if (cert == null) RESULT_CERT_MISSING else RESULT_NOT_SUPPORTED
        checked = true
    }

    fun preInit(app: Application, activity: Activity) {
        // An activity that is not a SplashCallback gets nothing: no registration and no SDK setup.
        val callback = activity as? SplashCallback ?: return
        SplashEventRegistry.instance.register(callback)
        // The launch event goes out before the policy check, whichever path follows.
        callback.onLaunchEvent()
        if (SdkInitializer.provider.isPolicyAgreed()) {
            init(app, activity)
        } else {
            callback.onPolicyCheck()
        }
    }

    fun init(app: Application, activity: Activity) {
        // The ready callback goes to the screen registered when it fires, if any, with onAdsInit
        // before onReadyToLoad.
        SQAdManager.init(app, SdkInitializer.provider.getAdConfig(app)) {
            SplashEventRegistry.instance.callback?.let {
                it.onAdsInit()
                it.onReadyToLoad()
            }
        }
    }

    /** The launch screen is gone: it hears no more. */
    fun release() {
        SplashEventRegistry.instance.unregister()
    }

    /** The user id the app gives the ad SDK; empty before the SDK is set up. */
    fun userId(): String = SQAdManager.config?.userIdProvider?.getUserId(SdkInitializer.app) ?: ""

    /** An id for this run that the user can quote to support; empty until the ad SDK is set up. */
    fun generateBusinessId(): String = if (SQAdManager.config == null) "" else businessId

    /**
     * Always false; getPrimaryId, getSecondaryId and getOaid return empty strings.
     */
    fun isSupported(): Boolean = false

    fun isLimited(): Boolean = false

    /** Whether the device-id service has answered. */
    fun isReady(): Boolean = checked

    fun getPrimaryId(): String = ""

    fun getSecondaryId(): String = ""

    fun getResultCode(): Int = resultCode

    fun getOaid(): String = getPrimaryId()

    /** When the device last booted, in ms since the epoch. */
    fun getDeviceStartTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    fun getModel(): String = Build.MODEL
}
