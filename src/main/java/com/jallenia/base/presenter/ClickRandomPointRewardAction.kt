/*
 * Invoked as a click callback, it always turns the clicked random cell into a point reward with a
 * random amount, marks it opened and reports it to the view.
 */
package com.jallenia.base.presenter

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.random.RandomRequest

/**
 * 随机格子点击：设为随机金币奖励
 */
class ClickRandomPointRewardAction(
    private val randomDataBean : RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
            ) : () -> Unit{
    override fun invoke() {
        randomDataBean.status = 1
        randomDataBean.randomType = RandomTypeEnum.point.code
        randomDataBean.point = RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        // If the presenter has no view attached, the bean is still updated but not shown.
        presenter.mainFragmentViewInterface?.randomPositionClick(index, randomDataBean)
    }
}
