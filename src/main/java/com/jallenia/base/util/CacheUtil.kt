/*
 * Reads and writes strings, ints and one boolean in one private SharedPreferences file, opening it
 * afresh on each call; writes go through apply, so they return before reaching disk.
 */
package com.jallenia.base.util

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store: one SharedPreferences file. Absent strings read as "". */
object CacheUtil {
    private const val FILE = "cache_util"
    private const val ACCESS_INVITE = "access_invite"
    private const val NO_PASSWORD_WITHDRAW = "no_password_withdraw"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    /**
     * A missing key reads as the empty string, never null.
     */
    fun getSharedPreferences(ctx: Context, key: String): String = prefs(ctx).getString(key, "") ?: ""

    /**
     * JvmOverloads gives Java a two-argument form defaulting to 0.
     */
    @JvmOverloads
    fun getSharedPreferencesInt(ctx: Context, key: String, def: Int = 0): Int = prefs(ctx).getInt(key, def)

    fun updateSharedPreferences(ctx: Context, key: String, value: String) {
        prefs(ctx).edit().putString(key, value).apply()
    }

    fun updateSharedPreferencesInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * Both put and set forms are the same string write.
     */
    fun putSharedPreferences(ctx: Context, key: String, value: String) = updateSharedPreferences(ctx, key, value)

    fun setSharedPreferences(ctx: Context, key: String, value: String) = updateSharedPreferences(ctx, key, value)

    /**
     * These two write through Utils.app, so they take no context.
     */
    fun setAccessInvite(value: String) = updateSharedPreferences(Utils.app, ACCESS_INVITE, value)

    fun setIsNoPasswordWithdraw(value: Boolean) {
        prefs(Utils.app).edit().putBoolean(NO_PASSWORD_WITHDRAW, value).apply()
    }
}
