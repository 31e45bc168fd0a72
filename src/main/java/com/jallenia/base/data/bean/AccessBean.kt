package com.jallenia.base.data.bean

/** Access of the user to an offer: id of the granted offer, access > 0 when granted. */
data class AccessBean(var id: Int = 0, var access: Int = 0)
