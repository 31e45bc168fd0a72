/*
 * Shows the receiver through ToastUtils2, as in "Saved".showShort().
 */
package com.jallenia.base.util

import unnamed.ToastUtils2

fun String.showShort() = ToastUtils2.show(this)
