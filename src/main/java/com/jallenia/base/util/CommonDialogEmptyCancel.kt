/*
 * No-argument callback that the common dialog listeners run after dismissing the dialog.
 */
package com.jallenia.base.util

typealias CommonDialogEmptyCancel = () -> Unit
