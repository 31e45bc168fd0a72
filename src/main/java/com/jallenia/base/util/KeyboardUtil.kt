/*
 * Keyboard helpers that infer the soft keyboard from the gap between the decor view's height and
 * the bottom of its visible display frame, and show or hide it through InputMethodManager.
 */
package com.jallenia.base.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

object KeyboardUtil {

    /**
     * 获取键盘高度
     */
    fun getKeyboardHeight(window: Window): Int {
        //最外层布局高度
        val windowHeight: Int = window.decorView.height
        val rect = Rect()
        //获取当前屏幕显示内容高度
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // For example, a height of 2000 with a visible bottom of 1200 gives 800. Anything else
        // that shrinks the visible frame is counted as well.
        return windowHeight - rect.bottom
    }

    /**
     * 判断键盘是否显示
     */
    fun isKeyboardShowing(window: Window): Boolean{
        val windowHeight = window.decorView.height
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Integer math: a height of 2000 gives 4000/3 = 1333, so a visible bottom of 1200 reports
        // the keyboard as showing.
        return windowHeight * 2/3 > rect.bottom
    }

    /**
     * 隐藏键盘
     */
    fun hideSoftKeyboard(view: View){
        // Focus is requested before the view's window token is taken for the hide call.
        view.requestFocus()
        val token = view.windowToken
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(token, 0)
    }


    /**
     * 弹出键盘
     */
    fun showSoftKeyboard(view: View){
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }
}
