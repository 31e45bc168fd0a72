/*
 * Callback that finishes the given activity each time it is invoked.
 */
package com.jallenia.base.presenter

import android.app.Activity

class ShowAgreeDialogFinish(val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
