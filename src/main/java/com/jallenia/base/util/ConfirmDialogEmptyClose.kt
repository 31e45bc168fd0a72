package com.jallenia.base.util

/**
 * Description:确认弹窗-空关闭
 */
typealias ConfirmDialogEmptyClose = () -> Unit
