/*
 * Function object that does nothing when invoked, usable as an empty callback.
 */
package com.jallenia.base.presenter

internal object StartRedPacketNoop : () -> Unit {
    override fun invoke() {
    }
}
