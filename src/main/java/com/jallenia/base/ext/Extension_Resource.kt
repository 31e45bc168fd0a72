/*
 * Turns resource ids into colors, dimensions and drawables through the application's Resources,
 * reached via Utils.getApp(); the string helpers parse color text and fall back to a default
 * instead of throwing.
 */
package com.jallenia.base.ext

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.jallenia.base.util.Utils

fun @receiver:ColorRes Int.getResColor(): Int = Utils.getApp().resources.getColor(this)

fun @receiver:DimenRes Int.getResDimen(): Float = Utils.getApp().resources.getDimension(this)

@SuppressLint("UseCompatLoadingForDrawables")
fun @receiver:DrawableRes Int.getResDrawable(): Drawable? = Utils.getApp().resources.getDrawable(this)

/**
 * 解析字符串 成颜色
 */
fun getStringColor(colorString: String, defaultColor: Int = -0x1): Int {
    return try {
        // Color.parseColor throws on malformed text, and any exception returns defaultColor, which
        // is -0x1 (ARGB 0xFFFFFFFF, opaque white) unless the caller passes another value.
        Color.parseColor(colorString)
    } catch (e: Exception) {
        defaultColor
    }
}

fun String.toColor(defaultColor: Int = -0x1): Int {
    return getStringColor(this, defaultColor)
}
