/*
 * Provides a shared no-argument callback whose body does nothing when invoked.
 */
package com.jallenia.base.presenter

internal val emptyReceiveCallback: () -> Unit = {}
