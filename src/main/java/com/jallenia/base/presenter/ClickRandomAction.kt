/*
 * Marks the clicked random item with status 1 and gives it a random point between the Constants
 * bounds, leaving randomType unchanged. It then hands the index and the mutated item to the view.
 */
package com.jallenia.base.presenter

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.random.RandomRequest

private class ClickRandomAction(
    private val randomDataBean: RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        randomDataBean.status = 1
        randomDataBean.point =
            RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        presenter.mainFragmentViewInterface?.randomPositionClick(
            index,
            randomDataBean
        )
    }
}
