/*
 * Holds a private no-op callback that accepts an Int and discards it.
 */
package com.jallenia.base.presenter

private val ignoreIntChange: (Int) -> Unit = {}
