/*
 * Binds newbie tasks to rows, each with an icon, a title, a description, a reward amount and one
 * button whose taps go to the onClick passed in. convert first resets the button to its default
 * red look, then fills the texts by item.type. When isComplete is 1, it switches the button to a
 * green claim look with a scale animation.
 */
package com.jallenia.walke.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csch.chargeprofit.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay

class TaskNewAdapter(taskList: MutableList<EarnGoldBean.NewbieTaskList>, val onClick: (item: EarnGoldBean.NewbieTaskList) -> Unit) :
    BaseQuickAdapter<EarnGoldBean.NewbieTaskList, BaseViewHolder>(R.layout.item_task_new, taskList) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: EarnGoldBean.NewbieTaskList) {
        val iv = holder.getView<ImageView>(R.id.iv_task_icon)
        val title = holder.getView<TextView>(R.id.tv_task_title)
        val des = holder.getView<TextView>(R.id.tv_task_des)
        val button = holder.getView<TextView>(R.id.tv_task_button)
        val gold = holder.getView<TextView>(R.id.tv_task_gold_num)

        // These defaults are applied on every bind so that a recycled row shown as claimable
        // before does not keep the green look, the animation or the reward icon.
        button.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
        button.setBackgroundResource(R.drawable.bg_earn_gold_red_button2)
        MyAnimationUtils.removeAnimation(button) // 先移除旧动画
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // The reward is prefixed with a plus sign and comes from PointUtils.filterPoint of the
        // user's point, startDoublePoint and the item's point.
        gold.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.app).point, UserInfoManager.getUserInfo(
            Utils.app).startDoublePoint, item.point)}"
        StringBuilder().append("TaskNewAdapter-toString= ").append(gold.text.toString())
        // Registered through clickDelay on each bind, so a recycled button calls onClick with the
        // item it now shows.
        button.clickDelay {
            onClick(item)
        }
        // Only types 4, 2 and 1 set the icon and texts here; the button text set in these branches
        // is replaced below once the task is complete.
        when (item.type) {
            4 -> {
                iv.setImageResource(R.drawable.icon_earn_gold_code)
                title.text = "绑定邀请码"
                des.text = "输入好友邀请码即可领取奖励"
                button.text = "去填写"
            }

            2 -> {
                iv.setImageResource(R.drawable.icon_earn_gold_phone)
                title.text = "输入手机号"
                des.text = "输入手机号并完成绑定后可领取奖励"
                button.text = "去绑定"
            }

            1 -> {
                iv.setImageResource(R.drawable.icon_earn_gold_wall)
                title.text = "微信提现"
                des.text = "前往提现页面成功提现至微信账户"
                button.text = "去提现"
            }


        }
        // An isComplete of 1 means the reward can be claimed; any other value keeps the default
        // look set above.
        if (item.isComplete == 1) {
            button.text = "领取"
            button.setTextColor(Color.parseColor("#ffffff"))
            button.setBackgroundResource(R.drawable.bg_earn_gold_green_button2)
            MyAnimationUtils.scaleAnimation(button)

            // 如果展示广告，加载广告图标
            if (ProjectConfig.config.isShowAd) {
                button.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        com.jallenia.base.R.drawable.ic_play_reward,
                        null
                    ), null, null, null
                )
                button.compoundDrawablePadding = 10
            }
        }


    }


}
