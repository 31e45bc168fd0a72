/*
 * Callback taking a ViewGroup whose invoke does nothing.
 */
package com.jallenia.base.util

import android.view.ViewGroup

internal object IdiomAnswerDialogDismiss : (ViewGroup) -> Unit {
    override fun invoke(it: ViewGroup) {

    }
}
