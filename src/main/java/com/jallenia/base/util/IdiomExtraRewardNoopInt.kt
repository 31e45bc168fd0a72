package com.jallenia.base.util

import kotlin.jvm.internal.Lambda

/**
 * Default (Int) callback that ignores the index it is given.
 */
internal object IdiomExtraRewardNoopInt : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(index: Int) {
    }
}
