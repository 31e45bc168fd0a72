/*
 * Invoked as a click callback, it marks the random cell's bean as opened and passes it with its
 * index to the view, swapping the cell's type only on long barrier streaks.
 */
package com.jallenia.base.presenter

import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.enums.RandomTypeEnum
import com.jallenia.base.random.RandomRequest

/**
 * 随机格子点击：连续闯关达到7次时改为随机金币奖励
 */
class ClickRandomBarrierAction(
    private val randomDataBean : RandomDataBean,
    private val presenter: MainFragmentPresenter,
    private val index: Int
) : () -> Unit{
    override fun invoke() {
        randomDataBean.status = 1
        // A streak of exactly 7 already triggers the switch.
        if (presenter.barrierContinuityNumber >= 7){
            randomDataBean.randomType = RandomTypeEnum.point.code
            randomDataBean.point = RandomRequest.getRandom(Constants.randomPointFrom, Constants.randomPointTo)
        }
        presenter.mainFragmentViewInterface?.randomPositionClick(index, randomDataBean)
    }
}
