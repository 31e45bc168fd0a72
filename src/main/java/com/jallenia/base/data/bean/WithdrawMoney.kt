package com.jallenia.base.data.bean

/** The amounts (yuan) the user may withdraw. */
data class WithdrawMoney(var withdrawMoneyList: ArrayList<String> = arrayListOf())
