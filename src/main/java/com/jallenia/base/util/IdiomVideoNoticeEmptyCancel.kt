package com.jallenia.base.util

import kotlin.jvm.internal.Lambda

/**
 * Default no-op for the video notice cancel callback.
 */
internal object IdiomVideoNoticeEmptyCancel : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {}
}
