package com.jallenia.base.data.bean

/** A WeChat SDK answer handed on to who waits for it. */
data class WeiXin(val type: Int, val errCode: Int, val code: String, val state: String)
