package com.jallenia.base.data.bean

/** Sign-in and task state of the earn page. */
data class EarnGoldBean(
    var continuityDays: Int = 0,
    var doubleSigned: Int = 0,
    var doubleSignedSecret: String = "",
    var startDoublePoint: Int? = null,
    var point: Int = 0,
    var money: Float = 0f,
    var requiredAds: Boolean? = null,
    var earnGoldId: String = "",
    var newbieTaskList: MutableList<NewbieTaskList> = mutableListOf(),
    var sportsClockInList: MutableList<SportsClockInList> = mutableListOf()
) {
    /** type: NewbieTaskEnum code; isComplete: 0 to do, 1 claimable, -1 claimed. */
    data class NewbieTaskList(var type: Int = 0, var isComplete: Int = 0, var point: Int = 0)

    /** status: 0 not started, 1 running (timeSlot seconds left), 2 claimable. */
    data class SportsClockInList(
        var id: String? = null,
        var type: Int = 0,
        var completeNumber: Int = 0,
        var total: Int = 0,
        var status: Int = 0,
        var timeSlot: Int = 0,
        var intervalSeconds: Int = 0,
        var point: Int = 0
    )
}
