/*
 * Drops the sign-in error without logging, rethrowing or reporting it.
 */
package com.jallenia.base.presenter

internal fun onSignError(exception: Throwable){
    return
}
