/*
 * Wraps a callback so that a loaded idiom detail is passed to it unchanged.
 */
package com.jallenia.base.presenter

import com.jallenia.base.data.bean.IdiomGuessDetail

class IdiomDetailSuccessAction(
    private val onSuccess: (IdiomGuessDetail) -> Unit,
) : (IdiomGuessDetail) -> Unit {
    override fun invoke(idiomGuessDetail: IdiomGuessDetail) {
        onSuccess(idiomGuessDetail)
    }
}
