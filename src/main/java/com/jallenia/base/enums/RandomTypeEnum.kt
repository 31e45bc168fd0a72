package com.jallenia.base.enums

/** Kind of a random bubble on the home screen (RandomDataBean.randomType). */
enum class RandomTypeEnum(val code: Int) {
    /**
     * Codes start at 1 while ordinals start at 0, so compare randomType with code, never with
     * ordinal.
     */
    point(1),
    barrier(2),
    h5(3)
}
