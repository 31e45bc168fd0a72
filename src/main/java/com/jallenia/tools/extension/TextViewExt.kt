package com.jallenia.tools.extension

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Puts the drawable [res] at the start of the text, keeping the other compound drawables. */
fun TextView.setDrawableLeft(@DrawableRes res: Int) {
    // Slots are left, top, right, bottom. Only slot 0 is replaced and 1 to 3 are passed back
    // unchanged.
    val d = compoundDrawables
    setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, res), d[1], d[2], d[3])
}
