package com.jallenia.base.util

/**
 * Description:确认弹窗-空确认
 */
typealias ConfirmDialogEmptyOk = () -> Unit
