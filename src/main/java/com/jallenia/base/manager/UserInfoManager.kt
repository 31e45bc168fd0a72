/*
 * Caches the signed-in user's UserBean and token in memory, backed by SharedPreferences through
 * CacheUtil. Reads load lazily: the first getUserInfo or getUserToken call parses the stored JSON
 * with Gson and keeps the result, and later calls reuse the field. Saves update both the field and
 * the stored copy, and saveUserToken also pushes the token to Tools.
 */
package com.jallenia.base.manager

import android.content.Context
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.util.CacheUtil
import com.jallenia.tools.Tools
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object UserInfoManager {

    private var userInfo: UserBean? = null
    private var token: String? = null

    private var USER_INFO_BEAN_JSON = "user_info_bean_json"
    private var USER_TOKEN = "user_token"
    private const val TOKEN = "token"


    /**
     * 获取用户id
     */
    fun getUserId(ctx: Context): String = getUserInfo(ctx).id.toString()

    /**
     * 获取用户信息
     */
    fun getUserInfo(context: Context): UserBean {
        // 还没有用户的全局信息
        if (null == userInfo) {
            // Runs only while nothing is cached. If no JSON is stored, an empty UserBean is
            // returned without being cached, so every call checks storage again.
            val userJson = CacheUtil.getSharedPreferences(context, USER_INFO_BEAN_JSON)
            if (!userJson.isNullOrEmpty()) {
                val type: Type =
                    object : TypeToken<UserBean?>() {}.type
                userInfo = Gson().fromJson<UserBean>(userJson, type)
            }
        }
        return userInfo ?: UserBean()
    }
    fun getUserToken(ctx: Context): String {
        // An empty token counts as missing, so a cached empty token triggers a reload on each
        // call.
        if (null == token || "" == token) {
            //token从sp中获取一次
            val tokenSp = CacheUtil.getSharedPreferences(ctx, USER_TOKEN)
            // The dedicated token key takes priority over the token inside the stored UserBean.
            if (tokenSp != null && tokenSp.isNotEmpty()) {
                token = tokenSp
                return token ?: ""
            }
            //sp中没有token时从保存的UserBean中取值
            val userJson = CacheUtil.getSharedPreferences(ctx, USER_INFO_BEAN_JSON)
            if (!userJson.isNullOrEmpty()) {
                val type: Type =
                    object : TypeToken<UserBean?>() {}.type
                // This fallback also fills userInfo, so a later getUserInfo call skips parsing.
                userInfo = Gson().fromJson<UserBean>(userJson, type)
                token = userInfo?.token
            }
        }
        return token ?: ""
    }

    /**
     * 是否登陆
     */
    fun isLogin(ctx: Context): Boolean = getUserToken(ctx).isNotEmpty()

    /**
     * 是否为新用户（新注册用户）
     * true:是
     */
    fun isNewCustomer(ctx: Context): Boolean = getUserInfo(ctx).isNewCustomer == 1

    /**
     * 是否开启双倍积分
     */
    fun isStartDoublePoint(ctx: Context): Boolean = getUserInfo(ctx).startDoublePoint == 1

    /**
     * 保存用户登录信息
     * @param userInfo
     */
    fun saveUserBean(context: Context, userInfo: UserBean) {
        // Replaces the cached bean and overwrites the stored JSON. The separate token field and
        // key are left unchanged.
        UserInfoManager.userInfo = userInfo
        CacheUtil.updateSharedPreferences(context, USER_INFO_BEAN_JSON, Gson().toJson(userInfo))
    }

    /**
     * 保存用户token
     * @param token
     */
    fun saveUserToken(ctx: Context, token: String) {
        UserInfoManager.token = token
        CacheUtil.updateSharedPreferences(ctx, USER_TOKEN, token)
        //同步token到Tools
        Tools.updateToken(token)
    }

    /**
     * 将是否新用户置为false
     */
    fun setNewCustomerFalse(ctx: Context) {
        // Clears the flag on the cached instance, or on a new empty bean when none is stored, and
        // then saves the whole bean.
        saveUserBean(ctx, getUserInfo(ctx).apply { isNewCustomer = 0 })
    }
}
