package com.jallenia.base.data.bean

/** status 1 when a newer version exists. */
data class UpdateAppBean(var status: Int = 0)
