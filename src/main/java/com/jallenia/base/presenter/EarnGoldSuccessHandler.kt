/*
 * Runs the caller's block with the fetched EarnGoldBean as its receiver, only on success; any
 * other result is dropped without a message.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result

internal suspend fun handleEarnGoldSuccess(
    result: Result<EarnGoldBean>,
    onSuccess: EarnGoldBean.() -> Unit,
) {
    if (result is Result.Success) {
        result.data.onSuccess()
    }
}
