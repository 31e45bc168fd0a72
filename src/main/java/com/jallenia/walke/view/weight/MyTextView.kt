package com.jallenia.walke.view.weight

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The winners' marquee: it counts as focused, so its one line keeps scrolling without focus. */
class MyTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Always true, so the marquee scrolls even when another view holds focus.
     */
    override fun isFocused(): Boolean = true
}
