/*
 * Drops the sign-result error without logging, rethrowing or reporting it.
 */
package com.jallenia.base.presenter

internal fun onSignResultError(exception: Throwable){
              return
}
