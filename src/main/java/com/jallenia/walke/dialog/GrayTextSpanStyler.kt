/*
 * Styles a text span by setting one fixed color and nothing else.
 */
package com.jallenia.walke.dialog

import android.graphics.Color
import unnamed.TextSpanStyle

internal object GrayTextSpanStyler : (TextSpanStyle) -> Unit {
    override fun invoke(span: TextSpanStyle) {
        span.setColor(Color.parseColor("#999999"))
    }
}
