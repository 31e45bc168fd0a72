package com.jallenia.tools

import android.app.Application
import com.jallenia.base.util.Utils
import com.jallenia.tools.fragment.CarvePrizeFragment
import com.jallenia.tools.model.CarveUpPointInfo

/**
 * The tools library's entry: it keeps the app's values that its own screens send with their
 * requests (user token, version, channel, project and client ids).
 */
object Tools {
    /**
     * Stays null until init or initPrivacy runs, and getCarveUpPointInfo falls back to Utils.app.
     */
    var app: Application? = null
        private set
    var token: String = ""
        private set
    var appVersion: String = ""
        private set
    var channel: String = ""
        private set
    var projectId: String = ""
        private set
    var client: String = ""
        private set

    /** Whether the user has agreed to the privacy policy, so the library may start its services. */
    var privacyAgreed: Boolean = false
        private set

    /** Whether the app's ad SDK is set up, so that the library's screens may load ads. */
    var adInitialized: Boolean = false
        private set

    /**
     * Only init sets version, channel, project and client, while updateToken later changes the
     * token alone.
     */
    fun init(app: Application, token: String, appVersion: String, channel: String, projectId: String, client: String) {
        this.app = app
        this.token = token
        this.appVersion = appVersion
        this.channel = channel
        this.projectId = projectId
        this.client = client
    }

    /**
     * Also sets app, so privacy can be agreed before init. Nothing here ever resets privacyAgreed
     * or adInitialized to false.
     */
    fun initPrivacy(app: Application) {
        this.app = app
        privacyAgreed = true
    }

    fun updateToken(token: String) {
        this.token = token
    }

    fun setAdInit() {
        adInitialized = true
    }

    /** Hands [next] today's carve-up state (see [CarvePrizeFragment]). */
    fun getCarveUpPointInfo(next: (CarveUpPointInfo) -> Unit) = next(CarvePrizeFragment.info(app ?: Utils.app))
}
