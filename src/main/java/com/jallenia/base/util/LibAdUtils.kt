/*
 * Starts the Tools library with the user token, app version, channel and project/client ids, and
 * runs its privacy setup at most once per process through a flag.
 */
package com.jallenia.base.util

import android.app.Application
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.tools.Tools

object LibAdUtils {

    private var isLibAdInitPrivacy = false

    fun libAdInit(app: Application) {
        LogUtil.e("---------》startAd====lib======")
        // These values are read from Utils.app rather than the app parameter, so Utils must
        // already hold the application.
        val token = UserInfoManager.getUserToken(Utils.app)
        val appVersion = AppInfo.getVersion()
        val channel = AppInfo.getChannel()
        val applicationProjectId = ApplicationEnum.getProjectId(Utils.app.packageName)
        val applicationClient = ApplicationEnum.getAppClient(Utils.app.packageName)

        Tools.init(app, token,appVersion,channel,applicationProjectId,applicationClient)

    }

    fun libAdInitPrivacy(app: Application) {
        // Once the flag is set, later calls do nothing, even when they pass a different
        // Application.
        if(!isLibAdInitPrivacy)
        {
            Tools.initPrivacy(app)
            isLibAdInitPrivacy = true
        }
    }
}
