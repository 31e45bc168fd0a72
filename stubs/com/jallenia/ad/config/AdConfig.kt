// Stands in for the ad SDK's configuration (com.jallenia.ad.config.AdConfig and its per-format
// configs): plain holders of what the app hands the SDK at init.
package com.jallenia.ad.config

class AdConfig(
    val pangolinAppKey: String,
    val pangolinAppName: String,
    val channel: String,
    val versionName: String,
    val appClient: String,
    val isAgreePolicy: Boolean,
    val userIdProvider: AdCfgInject,
    val channelCode: String,
    val adMode: Int,
    val sq: SplashAdConfig<*>,
    val rv: RewardVideoAdConfig,
    val `is`: InterstitialAdConfig,
    val nt: FeedAdConfig,
    val mt: FullAdConfig,
    val isSupported: Boolean,
    val isLimited: Boolean,
    val isReady: Boolean,
    val primaryId: String,
    val secondaryId: String,
    val resultCode: String,
)

/** The splash format; [targetActivity] is the hot-launch screen, [mainActivity] the cold one. */
class SplashAdConfig<T>(
    val id: String,
    val countDownTime: Int,
    val ecpm: Int,
    val expiredMinutes: Int,
    val targetActivity: Class<*>,
    val mainActivity: Class<*>,
    val timeoutMillis: Int,
)

class RewardVideoAdConfig(val id: String, val expiredMinutes: Int, val ecpm: Int)

class InterstitialAdConfig(val id: String, val expiredMinutes: Int, val ecpm: Int)

class FeedAdConfig(val id: String, val expiredMinutes: Int, val ecpm: Int)

class FullAdConfig(val id: String, val expiredMinutes: Int, val ecpm: Int)
