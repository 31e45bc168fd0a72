/*
 * A callback that accepts a ViewGroup and does nothing when invoked.
 */
package com.jallenia.base.presenter

import android.view.ViewGroup

internal object SubmitIdiomDetailCallback: (ViewGroup)->Unit {
    override fun invoke(p1: ViewGroup) {
    }
}
