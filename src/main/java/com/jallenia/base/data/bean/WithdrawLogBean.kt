package com.jallenia.base.data.bean

/**
 * withdrawStatus 0 means success, unlike the 1=on switches elsewhere; 1 is failure, 2 under
 * review.
 */
data class WithdrawLogBean(
    val id: Long,
    val withdrawMoney: String,   // 提现金额
    val points: Int,             // 消耗金币
    val mobile: String,          // 手机号
    val realName: String,        // 姓名
    val idCardNo: String,        // 身份证号
    val withdrawStatus: Int,           // 是否提现成功 0=成功 1=失败 2=审核中
    val retryStatus: Int,        // 重试状态（是否需要重试）
    val applyFailReason: String, // 申请失败原因
    val failReason: String       // 失败原因
)
