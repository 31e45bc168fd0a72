/*
 * Callback that receives the still-open dialog when the common dialog listeners keep it shown.
 */
package com.jallenia.base.util

import android.app.Dialog

typealias CommonDialogEmptyShow = (dialog: Dialog) -> Unit
