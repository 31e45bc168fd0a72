/*
 * Passes the game count of a successful result to the callback; any other result is dropped
 * without notice.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.TuiaGameCountBean
import com.jallenia.base.data.net.Result

internal suspend fun handleTuiaGameNumberResult(
    result: Result<TuiaGameCountBean>,
    onSuccess: (Int) -> Unit
) {
    if (result is Result.Success) {
        onSuccess(result.data.gameCounts)
    }
}
