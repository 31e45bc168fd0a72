package com.jallenia.base.presenter

/** 点击时无操作 */
private val ClickPointNoop: () -> Unit = {}
