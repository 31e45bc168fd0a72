package com.jallenia.tools.util

import android.view.View
import com.jallenia.base.util.clickDelay as baseClickDelay

/** The tools library's name for the app's click listener that drops repeated clicks. */
fun View.clickDelay(interval: Long = 500L, block: (View) -> Unit) = baseClickDelay(interval, block)
