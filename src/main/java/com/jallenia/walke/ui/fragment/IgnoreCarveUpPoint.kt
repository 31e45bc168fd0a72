package com.jallenia.walke.ui.fragment

import com.jallenia.tools.model.CarveUpPointInfo

// Callback that ignores the received point info.
internal object IgnoreCarveUpPoint : (CarveUpPointInfo) -> Unit {
    /**
     * Does nothing with the point info, so it can be passed where a handler is required.
     */
    override fun invoke(it: CarveUpPointInfo) {
    }
}
