package com.jallenia.base.enums

/**
 * What differs between the apps built from this code, by package name. A package name that is
 * not listed (or null) gets the first entry. Ad ids and keys stay empty: the ad and analytics
 * services are stand-ins here.
 */
enum class ApplicationEnum(
    val packageName: String,
    val appName: String,
    val appClient: String,
    val projectId: String,
    val privacyAgreeUrl: String,
    val serviceTermUrl: String,
    val shareUrl: String,
    val wechatAppId: String = "",
    val umengKey: String = "",
    val pangolinAppKey: String = "",
    val splashAdId: String = "",
    val videoAdId: String = "",
    val insertAdId: String = "",
    val feedAdId: String = ""
) {
    /**
     * This entry is listed first, so it is what [of] returns for a null or unlisted package name.
     */
    CHARGE_PROFIT(
        "com.csch.chargeprofit", "充电赚", "chargeprofit", "47",
        "$H5/privacy.html?channel=", "$H5/service.html?channel=", "$H5/share.html"
    );

    companion object {
        /**
         * This never fails on unknown input: it falls back to values()[0], so the enum must keep
         * at least one entry.
         */
        fun of(packageName: String?): ApplicationEnum =
            values().firstOrNull { it.packageName == packageName } ?: values()[0]

        /**
         * Every getter below resolves through [of] and shares its fallback. An empty default such
         * as the ad ids comes back as "", not null.
         */
        fun getPrivacyAgreeUrl(packageName: String?) = of(packageName).privacyAgreeUrl
        fun getServiceTermUrl(packageName: String?) = of(packageName).serviceTermUrl
        fun getProjectId(packageName: String?) = of(packageName).projectId
        fun getAppClient(packageName: String?) = of(packageName).appClient
        fun getAppName(packageName: String?) = of(packageName).appName
        fun getShareUrl(packageName: String?) = of(packageName).shareUrl
        fun getWechatAppId(packageName: String?) = of(packageName).wechatAppId
        fun getUmengKey(packageName: String?) = of(packageName).umengKey
        fun getPangolinAppKey(packageName: String?) = of(packageName).pangolinAppKey
        fun getSplashAdId(packageName: String?) = of(packageName).splashAdId
        fun getVideoAdId(packageName: String?) = of(packageName).videoAdId
        fun getInsertAdId(packageName: String?) = of(packageName).insertAdId
        fun getFeedAdId(packageName: String?) = of(packageName).feedAdId
    }
}

/**
 * Where the agreement and share pages are served: the backend's host, this machine unless the
 * system property "chargeprofit.h5" names another.
 */
private val H5: String = System.getProperty("chargeprofit.h5") ?: "http://127.0.0.1:8080/h5"
