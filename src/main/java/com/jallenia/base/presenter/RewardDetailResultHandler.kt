/*
 * Routes a reward detail result: a success passes its data to onSuccess, a failure shows its error
 * message as a toast, and other kinds are ignored.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.net.Result
import unnamed.ToastUtils2

class RewardDetailResultHandler(
    private val onSuccess: (IdiomExtraRewardBean) -> Unit,
) {
    suspend operator fun invoke(result: Result<IdiomExtraRewardBean>) {
        if (result is Result.Success) {
            onSuccess(result.data)
        }
        if (result is Result.Failure) {
            ToastUtils2.showToast(result.errorMsg)
        }
    }
}
