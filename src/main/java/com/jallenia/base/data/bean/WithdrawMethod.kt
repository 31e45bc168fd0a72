/*
 * Withdrawal mode, where 1 is manual and 2 is automatic, with its description.
 */
package com.jallenia.base.data.bean

data class WithdrawMethod(
    val withdrawMethod: Int, // 1=手动提现, 2=自动提现
    val testWithdrawCountdown: Int,
    val withdrawMethodDesc: String
)
