package com.jallenia.startover_lib.taskchain

/**
 * A step of the start-up task chain (unnamed.TaskChainManager). The listener does the CUSTOM and
 * PRIVACY steps; INTERSTITIAL steps are ad breaks the chain passes itself.
 */
enum class TaskType {
    /**
     * The entries keep this declared order, and anything using ordinal or values() depends on it.
     */
    PRIVACY,
    INTERSTITIAL_1,
    CUSTOM_1,
    CUSTOM_2,
    CUSTOM_3
}
