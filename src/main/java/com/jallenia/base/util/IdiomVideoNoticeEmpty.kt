package com.jallenia.base.util

import kotlin.jvm.internal.Lambda

/**
 * Default no-op for the video notice confirm callback.
 */
internal object IdiomVideoNoticeEmpty : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {}
}
