package com.jallenia.base.util

import android.view.View
import android.view.ViewGroup

/**
 * removeFromParent leaves a view untouched when it has no parent or its parent is not a ViewGroup.
 */
object ViewUtil {
    /** Takes the view out of the parent it has, if any, so it can be added elsewhere. */
    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
