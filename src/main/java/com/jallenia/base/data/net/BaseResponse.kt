package com.jallenia.base.data.net

/**
 * The envelope of every backend answer: code 200 is success, msg says why not, data is the answer.
 */
class BaseResponse<T>(val code: Int = 0, val msg: String = "", val data: T) {

    /**
     * Only exactly 200 counts; any other code, 2xx included, is a failure.
     */
    fun isSuccess(): Boolean = code == SUCCESS_CODE

    fun getResponseMsg(): String = msg

    fun getResponseCode(): Int = code

    companion object {
        const val SUCCESS_CODE = 200
    }
}
