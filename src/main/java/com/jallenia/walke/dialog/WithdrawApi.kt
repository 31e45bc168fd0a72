package com.jallenia.walke.dialog

import com.jallenia.base.data.bean.WithdrawLogBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.data.net.getApi

/** The user's withdrawals, newest first. */
suspend fun getUserWithdrawLog(): BaseResponse<List<WithdrawLogBean>?> = getApi().getUserWithdrawLog()

/** How this user withdraws (4: with the agreement to accept). */
suspend fun getWithdrawMode(): BaseResponse<Int?> = getApi().getWithdrawMode()

/**
 * The amount goes as an Int here, unlike applyWithdraw2's Float, and mode is sent as a String.
 */
suspend fun applyWithdraw(amount: Int, phone: String, name: String, idCard: String, mode: String): BaseResponse<Any?> =
    getApi().applyWithdraw(
        hashMapOf("amount" to amount, "mobile" to phone, "realName" to name, "idCardNo" to idCard, "mode" to mode)
    )

/**
 * checkCode defaults to empty, so a call without one still sends the key.
 */
suspend fun applyWithdraw2(
    amount: Float, mode: Int, name: String, phone: String, idCard: String, checkCode: String = ""
): BaseResponse<Any?> = getApi().applyWithdraw2(
    hashMapOf(
        "amount" to amount, "mode" to mode, "realName" to name, "mobile" to phone, "idCardNo" to idCard,
        "checkCode" to checkCode
    )
)

/**
 * Sends the same fields as reapply3; only the endpoint differs.
 */
suspend fun reapply2(orderId: String, phone: String, name: String, idCard: String): BaseResponse<Any?> =
    getApi().reapply2(reapplyParams(orderId, phone, name, idCard))

/**
 * Sends the same fields as reapply2 through the other endpoint.
 */
suspend fun reapply3(orderId: String, phone: String, name: String, idCard: String): BaseResponse<Any?> =
    getApi().reapply3(reapplyParams(orderId, phone, name, idCard))

/** data is true when the user's real name is certified. */
suspend fun checkWithdrawAuth(): BaseResponse<Boolean?> = getApi().checkWithdrawAuth()

/**
 * Shared by both resubmission calls, so their field names stay the same.
 */
private fun reapplyParams(orderId: String, phone: String, name: String, idCard: String) =
    hashMapOf("orderId" to orderId, "mobile" to phone, "realName" to name, "idCardNo" to idCard)

/** Answer codes of the withdrawal calls beside 200. */
object ApiCode {
    /** The identity given does not pass certification (checkWithdrawAuth: not certified yet). */
    const val RESULT_CERTIFIED_ERROR = 501

    /** checkWithdrawAuth: the user is certified. */
    const val RESULT_CERTIFIED = 200
}

/** Which backend call a withdrawal or a resubmission goes through. */
object ApiInterface {
    const val INTERFACE_CURRENCY_2 = 2
    const val INTERFACE_REAPPLY_3 = 3
}

/** The call a withdrawal goes through: applyWithdraw2 (amount in yuan, "0.3" too), else applyWithdraw. */
var mApplyWithdrawInterface = ApiInterface.INTERFACE_CURRENCY_2

/** The call a failed withdrawal is submitted again through: reapply3, else reapply2. */
var mReapplyWithdrawInterface = ApiInterface.INTERFACE_REAPPLY_3
