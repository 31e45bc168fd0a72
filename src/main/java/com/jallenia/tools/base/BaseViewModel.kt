package com.jallenia.tools.base

import androidx.lifecycle.ViewModel

/** The view model of a tools screen; [R] is the kind of data the screen loads. */
open class BaseViewModel<R> : ViewModel()
