/*
 * Runs the callback only for a Success result; others do nothing.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.net.Result

private fun onStartSportSuccess(
    result: Result<String>,
    onSuccess: () -> Unit
) {
    if (result is Result.Success) {
        onSuccess()
    }
}
