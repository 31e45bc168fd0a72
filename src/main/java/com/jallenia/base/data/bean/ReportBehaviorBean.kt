/*
 * Server ad switches mapped by their JsonKey names; each Int flag means 1 on and 0 off, and only
 * activatePlan defaults to on.
 */
package com.jallenia.base.data.bean

import unnamed.JsonKey

data class ReportBehaviorBean(
    // 对齐服务端数值开关：1=开启，0=关闭
    @JsonKey("cpmComplete")
    var cpmComplete: Int = 0,

    // 是否开启放量策略：1=开启，0=关闭
    @JsonKey("activatePlan")
    var activatePlan: Int = 1,
    //放量后是否还要延迟激活CPM：1开启，0关闭
    @JsonKey("delayActivateCpm")
    var delayActivateCpm: Int = 0,
    //是否过滤低开屏cpm：1开启，0关闭
    @JsonKey("lowSplashCpmFilter")
    var lowSplashCpmFilter: Int = 0
)
