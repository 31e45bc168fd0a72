package com.jallenia.base.util

import android.os.SystemClock
import android.view.View

/** A click listener that drops clicks coming within [interval] ms of the last one it took. */
fun View.clickDelay(interval: Long = 500L, block: (View) -> Unit) {
    // Long.MIN_VALUE / 2 keeps now - lastClickTime from overflowing, so the first click always
    // passes.
    var lastClickTime = Long.MIN_VALUE / 2
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= interval) {
            lastClickTime = now
            block(it)
        }
    }
}
