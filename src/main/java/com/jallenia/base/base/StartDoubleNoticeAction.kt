/*
 * Returns a lambda instead of launching at once; invoking it runs startDoubleRequest through
 * fragment.launch and sends success to onStartDoubleResult and errors to onStartDoubleError.
 */
package com.jallenia.base.base

import android.app.Dialog

internal fun onStartDoubleAction(
    fragment: BaseTaskChainFragment<*, *>,
    dialog: Dialog,
    callback: () -> Unit,
) = {
    fragment.launch(
        block = { startDoubleRequest() },
        onSuccess = { onStartDoubleResult(it, dialog, fragment, callback) },
        onError = { onStartDoubleError(it) },
    )
}
