package com.jallenia.base.data.net

import kotlin.coroutines.cancellation.CancellationException

/**
 * A backend call as callers see it: Success with its data, Failure when the server answered with
 * an error code, Error when the call itself threw (network, parse).
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure(val errorCode: Int, val errorMsg: String) : Result<Nothing>()
    data class Error(val exception: Throwable) : Result<Nothing>()
}

/** Runs one call and turns its envelope, or what it threw, into a Result. */
suspend fun <T> execute(responseBlock: suspend () -> BaseResponse<T>): Result<T> {
    val response = try {
        responseBlock()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        return Result.Error(e)
    }
    // isSuccess alone decides between Success and Failure. A failing envelope keeps its code and
    // msg unchanged.
    return if (response.isSuccess()) Result.Success(response.data)
    else Result.Failure(response.code, response.msg)
}
