package com.jallenia.base.data.bean

/** A withdrawal accepted: the balance left and a tip to show. */
data class WithdrawSubmitBean(var point: Int = 0, var money: Float = 0f, var tips: String = "")
