/*
 * Holds a private no-op callback that takes no arguments and does nothing.
 */
package com.jallenia.base.presenter

private val ignoreUnitAction: () -> Unit = {}
