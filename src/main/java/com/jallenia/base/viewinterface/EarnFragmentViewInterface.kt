package com.jallenia.base.viewinterface

import com.jallenia.base.data.bean.EarnGoldBean

/** What the welfare presenter asks of the welfare screen. */
interface EarnFragmentViewInterface {
    /**
     * data may be null, so implementations must cope with a missing response.
     */
    fun initEarnPageData(data: EarnGoldBean?)
}
