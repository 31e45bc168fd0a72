package unnamed

import android.content.Context
import com.jallenia.ad.config.AdConfig

/** What the Application tells the SDKs about itself; [SdkInitializer] keeps it. */
interface SdkConfigProvider {
    fun isShowBlackAd(): Boolean
    fun getChannelCode(): String
    fun getChannel(): String
    fun getRealChannel(): String
    fun getVersion(): String
    fun getAdConfig(context: Context): AdConfig
    fun getUmengKey(): String
    /**
     * AdSdkManager.preInit reads this at each launch; false makes the screen ask for consent
     * first.
     */
    fun isPolicyAgreed(): Boolean
    fun getAppClient(): String
}
