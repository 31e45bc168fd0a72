/*
 * Launches a presenter call built from the submitted answer's double-point secret. Success goes to
 * DoublePointActivityBlock with the activity, and errors go to a no-op catch.
 */
package com.jallenia.base.presenter

import android.app.Activity

import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.data.net.Result

// Runs after the reward video and redeems the answer's double-point secret.
class IdiomDoublePointAction(
    private val result: Result<SubmitAnswer>,
    private val presenter: IdiomFragmentPresenter,
    private val activity: Activity?,
) : () -> Unit {
    override fun invoke() {
        // Assumes a Success result, which holds because the result handler only builds this chain
        // inside its Success branch.
        val doublePointSecret =
            (result as Result.Success<SubmitAnswer>).data.pointInfo.doublePointSecret
        presenter.launch(
            block = DoublePointSecretBlock(doublePointSecret),
            onSuccess = DoublePointActivityBlock(activity),
            onError = IdiomDoublePointNoopCatch()
        )
    }
}
