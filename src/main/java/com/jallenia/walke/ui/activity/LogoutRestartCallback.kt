/*
 * Callback run after logout: finishes all tracked activities and relaunches MainActivity, with no
 * toast, unlike LogoutCallback.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.walke.ui.main.MainActivity

/**
 * SettingActivity passes this to LoginPresenter.logout.
 */
internal class LogoutRestartCallback(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        ActivityUtil.finishAll()
        // 重启主页
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
