package com.jallenia.base.config;

/**
 * What the app tells its libraries about itself; the Application implements it and
 * {@link ProjectConfig#init} keeps it. A Java interface, so Kotlin callers may read
 * {@code isShowAd} as a property or call {@code isShowAd()}.
 */
public interface Config {
    boolean isShowAd();

    boolean isShowOnlineEarning();

    boolean adIsInitialized();

    void setIsInitialized();

    /** Id the backend gives a user whose new-user withdrawal was unlocked by a WeChat invite. */
    default int getWxAuthWechatInviteId() {
        // A default; an Application overrides it only if its backend uses other ids.
        return 1;
    }

    /** Id the backend gives a user whose new-user withdrawal was unlocked without WeChat. */
    default int getWxAuthNoWechatInviteId() {
        // Must differ from the WeChat-invite id, or the two cases cannot be told apart.
        return 2;
    }
}
