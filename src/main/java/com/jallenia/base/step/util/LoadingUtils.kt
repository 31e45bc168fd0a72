/*
 * Shows a full-width loading dialog with a looping Lottie animation and a message. The shown
 * dialog is held in the object's dialog field. createLoadingDialog refuses to build another while
 * that field is set, and closeDialog dismisses it and clears the field. Each create must therefore
 * be paired with a close before the next dialog can appear.
 */
package com.jallenia.base.step.util

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.jallenia.base.R

object LoadingUtils {
    /**
     * Set only after a dialog has been shown; null means a new one may be created.
     */
    private var dialog: Dialog?  = null
    /**
     * 关闭dialog
     */
    fun closeDialog(){
        try {
            if (dialog?.isShowing == true){
                dialog?.dismiss()
            }
        }catch (e : Exception){
            e.toString()
        }finally {
            // Cleared even when dismiss throws, so a failed dismissal does not block later
            // dialogs.
            dialog = null
        }

    }

    /**
     * 创建对话框
     */
    fun createLoadingDialog(context: Context?, msg: String?): Dialog? {
        if (dialog != null){
            // Callers get null both here and when creation fails, so null does not mean nothing is
            // on screen.
            return null
        }
        try {
            val inflater = LayoutInflater.from(context)
            val v = inflater.inflate(R.layout.dialog_loading2, null)// 得到加载view
            val loadingView =
                v.findViewById<LinearLayout>(R.id.dialog_loading_view) // 加载布局

            val tipTextView = v.findViewById<TextView>(R.id.tipTextView) // 提示文字
            val pv = v.findViewById<LottieAnimationView>(R.id.iv_turn) // 加载动画
            pv.setAnimation("loading1.json");
            // -1 is Lottie's infinite repeat count, so the animation loops until the dialog goes
            // away.
            pv.setRepeatCount(-1);
            pv.setRenderMode(RenderMode.AUTOMATIC);
            pv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            pv.playAnimation()

            tipTextView.text = msg // 设置加载信息
            var loadingDialog = Dialog(context!!, R.style.MyLoadingDialogStyle) // 创建自定义样式dialog

            loadingDialog.setCancelable(true) // 可以用“返回键”取消
            loadingDialog.setCanceledOnTouchOutside(false) // 点击外部不可取消
            loadingDialog.setContentView(
                loadingView, LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            ) // 设置布局
            val dialogWindow = loadingDialog?.window
            val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
            lp?.width = WindowManager.LayoutParams.MATCH_PARENT//宽高可设置具体大小
            lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialogWindow?.setGravity(Gravity.CENTER)
            if (dialogWindow != null && lp != null) {
                dialogWindow.attributes = lp
            }
            dialogWindow?.setWindowAnimations(R.style.PopWindowAnimStyle)
            loadingDialog?.show()
            // Stored only after show returns. If any step above throws, the catch returns null and
            // the field stays unset.
            dialog  = loadingDialog
            return loadingDialog
        }catch (e :Exception){
            return null
        }

    }
}
