/*
 * Turns the clicked random item into a point item by setting status 1, setting randomType to the
 * point code and picking a random point between the Constants bounds. It then hands the index and
 * the item, changed in place, to the view.
 */
package com.jallenia.base.presenter

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.random.RandomRequest

private class ClickRandomPointAction(
    private val randomDataBean: RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        randomDataBean.status = 1
        randomDataBean.randomType = RandomTypeEnum.point.code
        randomDataBean.point =
            RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        presenter.mainFragmentViewInterface?.randomPositionClick(
            index,
            randomDataBean
        )
    }
}
