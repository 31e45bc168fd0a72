/*
 * Shows one shared loading dialog with a message and closes it again. Only one dialog is
 * referenced at a time. createLoadingDialog builds it from a layout, sets full-width centered
 * window attributes and an animation, then stores it. closeDialog dismisses the dialog if it is
 * showing and always drops the reference.
 */
package com.jallenia.base.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.R

/**
 * 加载进度条
 */
object LoadDialogUtils {
    /**
     * Holds the last dialog shown, or null after closeDialog or after a toggle-off call.
     */
    private var dialog: Dialog? = null

    /**
     * 关闭加载框
     */
    fun closeDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
        // The reference is cleared even when the dialog was already hidden, for example after the
        // back key cancelled it.
        dialog = null
    }

    /**
     * 显示加载框；若已有加载框则关闭它并返回null
     */
    @SuppressLint("InflateParams")
    fun createLoadingDialog(
        context: Context?,
        message: String?
    ): Dialog? {
        // Calling while a dialog shows toggles it off: it is dismissed, cleared and null is
        // returned without showing a new one; one the user cancelled is replaced.
        if (dialog?.isShowing == true) {
            dialog!!.dismiss()
            dialog = null
            return null
        }
        try {
            // 得到加载view
            val layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading1, null)
            val loadingView = layout.findViewById<LinearLayout>(R.id.dialog_loading_view)
            val tipTextView = layout.findViewById<TextView>(R.id.tipTextView)
            // 显示文字
            tipTextView.text = message
            // 创建自定义样式dialog
            val loadingDialog = Dialog(context!!, R.style.MyDialogStyle)
            loadingDialog.setCancelable(true) // 可用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false)
            loadingDialog.setContentView(
                loadingView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT
                )
            ) // 设置布局
            val window: Window? = loadingDialog.window
            // Window attributes are read, changed and written back, so the dialog spans the full
            // width and wraps its content height.
            val lp: WindowManager.LayoutParams? = window?.attributes
            lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.setGravity(Gravity.CENTER)
            window?.attributes = lp
            window?.setWindowAnimations(R.style.PopWindowAnimStyle)
            loadingDialog.show()
            // The dialog is stored only after show() returns, so a failure leaves the previous
            // reference in place.
            dialog = loadingDialog
            return loadingDialog
        } catch (e: Exception) {
        }
        // This is reached when inflation, a null context (context!! throws) or show() fails. The
        // exception is dropped and null is returned.
        return null
    }
}
