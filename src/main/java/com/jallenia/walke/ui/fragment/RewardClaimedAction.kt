/*
 * After a claim, it toasts success, stores the current gold as last and saves it, clears the
 * pending gold, and refreshes the claim button text.
 */
package com.jallenia.walke.ui.fragment

import com.didichuxing.doraemonkit.util.ToastUtils

internal class RewardClaimedAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        ToastUtils.showLong("领取成功！")
        MainFragment.store().put("last", MainFragment.currentGold())
        MainFragment.saveGold(MainFragment.currentGold())
        MainFragment.setPendingGold(0)
        fragment.binding.getGoldText.text = "点击领取" + MainFragment.currentGold() + "金币"
    }
}
