/*
 * Wraps an exit callback as a no-argument action that simply forwards to it.
 */
package com.jallenia.base.util

internal class ExitAction(
    private val onExit: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onExit.invoke()
    }
}
