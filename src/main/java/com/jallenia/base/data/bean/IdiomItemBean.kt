package com.jallenia.base.data.bean

/** One character cell of the idiom grid (not an API bean). */
data class IdiomItemBean(var isShowWorld: Boolean = false, var isAnswer: Boolean = false, var world: String? = null)
