package com.jallenia.base.util

import kotlin.jvm.internal.Lambda

/**
 * Default no-argument callback that does nothing.
 */
internal object IdiomExtraRewardNoopAction : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
    }
}
