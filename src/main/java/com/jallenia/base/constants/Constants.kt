package com.jallenia.base.constants

/**
 * Const values are inlined where they are read, so a change needs every reader rebuilt.
 */
object Constants {
    /** Range of the coins a random bubble on the home screen holds. */
    const val randomPointFrom = 10
    const val randomPointTo = 50

    /** Taps on random bubbles after which an interstitial ad shows first. */
    const val directRandomCount = 3

    /** Steps from which an exchange of walked steps asks for confirmation first. */
    const val directStepNumber = 1000

    /** Steps a day that still earn coins. */
    const val dailyStepNumberLimit = 10000
}
