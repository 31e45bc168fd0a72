package com.jallenia.base.view

import android.app.Dialog
import android.content.Context

/** The app's own dialogs (login failure and the like): a plain [Dialog] in the given theme. */
open class CustomDialog @JvmOverloads constructor(context: Context, themeResId: Int = 0) :
    Dialog(context, themeResId)
