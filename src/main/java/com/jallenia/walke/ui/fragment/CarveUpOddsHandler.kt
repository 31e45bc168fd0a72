/*
 * Routes a carve-up point result either to the carve prize tab of the hosting MainActivity or to a
 * reward video, chosen by currentOdds and burialTime.
 */
package com.jallenia.walke.ui.fragment

import com.jallenia.tools.model.CarveUpPointInfo
import com.jallenia.walke.ui.main.MainActivity

internal class CarveUpOddsHandler(private val fragment: MainFragment) : (CarveUpPointInfo) -> Unit {
    override fun invoke(it: CarveUpPointInfo) {
        // Odds strictly between 0 and 100 depend on the burial time
        if (it.currentOdds > 0 && it.currentOdds != 100L) {
            if (it.burialTime != 0L) {
                (fragment.activity as MainActivity).selectCarvePrizeTab()
            } else {
                MainFragment.playRewardVideoFor(fragment)
            }
        } else if (it.currentOdds == 0L){
            MainFragment.playRewardVideoFor(fragment)
        } else {
            (fragment.activity as MainActivity).selectCarvePrizeTab()
        }
    }
}
