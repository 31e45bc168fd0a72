package com.jallenia.base.util

import kotlin.jvm.internal.Lambda

/**
 * Default no-op callback for the agreement dialog.
 */
internal object NewAgreementNoop : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {}
}
