/*
 * Runs the callback only when the result is a success whose access value is above zero; failures
 * and zero are ignored.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.AccessBean
import com.jallenia.base.data.net.Result

internal suspend fun handleAccessNewInviteResult(
    result: Result<AccessBean>,
    onSuccess: () -> Unit
) {
    if (result is Result.Success) {
        if (result.data.access>0) {
            onSuccess()
        }
    }
}
