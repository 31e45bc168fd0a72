package com.jallenia.base.data.bean

/**
 * withdrawStatus 1 means success (paid), 0 under review, 2 failure; a failure with retryStatus 2
 * may be submitted again, with 3 it has been.
 */
data class WithdrawLogBean(
    val id: Long,
    val withdrawMoney: String,   // 提现金额
    val points: Int,             // 消耗金币
    val mobile: String,          // 手机号
    val realName: String,        // 姓名
    val idCardNo: String,        // 身份证号
    val withdrawStatus: Int,           // 是否提现成功 1=成功 0=审核中 2=失败
    val retryStatus: Int,        // 重试状态（是否需要重试）
    val applyFailReason: String, // 申请失败原因
    val failReason: String       // 失败原因
)
