package com.jallenia.base.util

/**
 * 协议弹窗确认点击空方法
 */
typealias AgreementDialogEmptyOk = () -> Unit
