/*
 * Forwards invoke to the wrapped callback, adding no behavior of its own.
 */
package com.jallenia.base.base

class StartRedPacketCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
