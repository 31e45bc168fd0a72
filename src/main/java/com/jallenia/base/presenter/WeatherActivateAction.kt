/*
 * Holds a lambda that takes no arguments and does nothing when invoked.
 */
package com.jallenia.base.presenter

internal val weatherActivateAction = {
}
