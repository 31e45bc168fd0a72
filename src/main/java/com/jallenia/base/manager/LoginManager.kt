/*
 * Answers login and first-of-day questions from values kept in SharedPreferences through CacheUtil
 * and from UserInfoManager. The constructor's Context is not stored, so each method takes its own.
 */
package com.jallenia.base.manager

import android.content.Context
import android.text.TextUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil

class LoginManager(context: Context) {
    private var TODAY_REGISTER_TIME:String = "today_register_time"
    private var TODAY_REGISTER:String = "today_register"

    /**
     * On the first call no time is stored, so yesterday's datetime is written and returned. Later
     * calls return that stored value unchanged.
     */
    fun getRegisterDay(context: Context):String{
        var registerTime = CacheUtil.getSharedPreferences(context, TODAY_REGISTER_TIME)
        if(registerTime==""){
            registerTime = TimeUtil.getYesterdayLocalDatetime()
            CacheUtil.updateSharedPreferences(context, TODAY_REGISTER_TIME,registerTime)
        }
        return registerTime
    }

    /**
     * 判断是否登录
     */
    fun isLogin(context: Context): Boolean {
        // Reads the token from the cached UserBean, not from the separate token key that
        // UserInfoManager.isLogin checks.
        return (!TextUtils.isEmpty(UserInfoManager.getUserInfo(context).token))
    }

    /**
     * 判断当天是否第一次登录
     */
    fun isTodayRegister(context: Context): Boolean {
        var todayRegister = CacheUtil.getSharedPreferences(context, TODAY_REGISTER)
        // A missing value is seeded with yesterday's date, so the comparison with today's date is
        // false on the first call. This method never writes today's date itself.
        if(todayRegister==""){
            todayRegister = TimeUtil.getYesterdayLocalData()
            CacheUtil.updateSharedPreferences(context, TODAY_REGISTER,todayRegister)
        }
        return todayRegister==TimeUtil.getLocalData()
    }
}
