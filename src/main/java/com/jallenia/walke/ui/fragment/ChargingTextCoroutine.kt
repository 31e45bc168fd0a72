/*
 * Suspend block that sets the gold button text to a claim label showing MainFragment's current
 * gold.
 */
package com.jallenia.walke.ui.fragment

import kotlinx.coroutines.CoroutineScope

internal class ChargingTextCoroutine(private val fragment: MainFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.getGoldText.text = "领取${MainFragment.currentGold()}金币"
    }
}
