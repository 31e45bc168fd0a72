/*
 * A full-screen DialogFragment base class that inflates the layout given to its constructor and
 * styles its window to fill the screen with a transparent background. The view passes from
 * onCreateView into onViewCreated, which sets up the status bar, runs the optional initializer and
 * then onViewReady. Each show and dismiss path updates a private shown flag.
 */
package com.jallenia.walke.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.jallenia.base.R
import com.gyf.immersionbar.ImmersionBar

open class QQClearDialog : DialogFragment {
    private var rootView: View? = null
    private var layoutResId = -1
    private var contentInitializer: ((layoutView: View, dialog: QQClearDialog) -> Unit)? = null
    private var animationEnabled = true

    constructor()

    constructor(layoutResId: Int) : this() {
        this.layoutResId = layoutResId
    }

    /**
     * Subclass hook, called last in onViewCreated with the root view.
     */
    open fun onViewReady(viewLayout: View) {

    }

    /**
     * This goes through the state-loss variant, so dismissing after the host has saved its state
     * is not rejected.
     */
    override fun dismiss() {
        shown = false
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        shown = false
        super.dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Back is consumed and dismisses only while the dialog is cancelable; returning false
        // leaves the key to default handling.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                dismiss()
                true
            } else {
                false
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A layout is inflated only when super supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            // The default of -1 (the no-argument constructor, as on recreation) inflates nothing.
            if (layoutResId != -1) {
                rootView = inflater.inflate(layoutResId, container, false)
            }
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // Zero decor padding, a transparent background and MATCH_PARENT size at the top make the
        // content cover the whole screen; this runs on each start, once the window exists.
        window.decorView.setPadding(0, 0, 0, 0)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.TOP
        // -1 turns off the window animation.
        layoutParams.windowAnimations = if (animationEnabled) android.R.style.Animation_InputMethod else -1
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(android.R.color.transparent)
            .init()
        // rootView is the view that onCreateView returned, and onViewCreated runs only when that
        // view is non-null, so these assertions hold.
        contentInitializer?.invoke(rootView!!, this)
        onViewReady(rootView!!)
    }

    private var shown = false

    override fun show(manager: FragmentManager, tag: String?) {
        shown = true

        // Set DialogFragment's private shown state via reflection
        try {
            // This method replaces super.show, so it sets the private flags super.show would set;
            // a missing field or denied access is only logged, and showing continues.
            val fmDismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            fmDismissedField.isAccessible = true
            fmDismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val fmShownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            fmShownField.isAccessible = true
            fmShownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Committing with state loss allowed does not throw if the manager has already saved its
        // state.
        transaction.commitAllowingStateLoss()
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        shown = true
        super.showNow(manager, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        shown = true
        return super.show(transaction, tag)
    }

    companion object
}
