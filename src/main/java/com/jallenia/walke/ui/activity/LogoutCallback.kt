/*
 * Callback run after account cancellation: finishes all tracked activities, shows a success toast,
 * and relaunches MainActivity.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.walke.ui.main.MainActivity
import unnamed.ToastUtils2

/**
 * Implements the () -> Unit function type; SettingActivity passes it to LoginPresenter.logoutUser.
 */
internal class LogoutCallback(private val activity: SettingActivity) : () -> Unit {
    override fun invoke() {
        ActivityUtil.finishAll()
        // 重启主页
        ToastUtils2.showToast("注销成功！")
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }
}
