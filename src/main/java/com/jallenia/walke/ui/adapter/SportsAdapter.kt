/*
 * Binds each sports check-in task to a row: an icon, a title and a description picked by item.type
 * and the style, a done/total progress line, and one action button whose look follows the task.
 * convert sets the button to one of four looks: completed, status 0, status 1 or status 2. For
 * status 1 it hands the button to updateButton, which redraws it once a second by reposting itself
 * on the TextView and lowering timeSlot on the item itself. The ticks map and the button's tag let
 * an outdated callback see that it is no longer current and stop. When the count reaches zero,
 * updateButton sets status to 2, so later binds take the claim branch.
 */
package com.jallenia.walke.ui.adapter

import android.graphics.Color
import android.text.Html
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
import unnamed.PayMode
import unnamed.currentPayMode
import unnamed.isBlueStyle
import unnamed.isWhiteTextStyle
import java.util.IdentityHashMap

class SportsAdapter : BaseQuickAdapter<EarnGoldBean.SportsClockInList, BaseViewHolder>(R.layout.view_motion) {

    // Each task's latest tick; an older one, left on a view bound again or dropped, stops.
    private val ticks = IdentityHashMap<EarnGoldBean.SportsClockInList, Runnable>()

    // Counts the task's time slot down once a second, then switches the button to the claim state
    private fun updateButton(sportTask: EarnGoldBean.SportsClockInList, textView: TextView) {
        // timeSlot counts seconds, since each tick lowers it by 1 after 1000 ms; 75 gives minute
        // "1" and second "15", padded below to "01:15", and 100 minutes or more keep all three
        // digits.
        val time = sportTask.timeSlot
        var minute = (time / 60).toString()
        var second = (time % 60).toString()
        if (minute.length == 1) {
            minute = "0$minute"
        }
        if (second.length == 1) {
            second = "0$second"
        }
        // Each tick posts one more callback on this TextView. It runs on only while it is the
        // task's latest tick and the view still shows the task, so binding again starts no second chain.
        if (time > 0) {
            textView.setBackgroundResource(R.drawable.bg_earn_gold_gray)
            textView.text = "$minute:$second"
            val tick = object : Runnable {
                override fun run() {
                    if (ticks[sportTask] !== this || textView.tag !== sportTask) return
                    // Lowering the bean's own timeSlot means a later bind resumes from the seconds
                    // left, not from the full slot.
                    sportTask.timeSlot = sportTask.timeSlot - 1
                    updateButton(sportTask, textView)
                }
            }
            // The tick is stored before it is posted, so the check in run sees it as current; any
            // later updateButton call for the same task replaces it.
            ticks[sportTask] = tick
            textView.postDelayed(tick, 1000)
        } else {
            // Writing status 2 back to the item makes convert draw the claim state on later binds
            // instead of a countdown.
            sportTask.status = 2
            if(currentPayMode() == PayMode.recharge) {
                textView.text ="领取"
            }else{
                textView.text = "立即领取"
            }
            MyAnimationUtils.scaleAnimation(textView)
            textView.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
            textView.setBackgroundResource(R.drawable.bg_earn_gold_red_button)
            // The reward icon is added only here and in convert's status 2 branch; convert clears
            // compound drawables on every bind.
            if (ProjectConfig.config.isShowAd) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(context.resources, com.jallenia.base.R.drawable.ic_play_reward, null),
                    null,
                    null,
                    null
                )
                textView.compoundDrawablePadding = 10
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: EarnGoldBean.SportsClockInList) {
        var taskButton = holder.getView<TextView>(R.id.tv_motion_button)

        // The reward is shown as coins from PointUtils.filterPoint of the user's point,
        // startDoublePoint and the item's point; the status 0 branch sets the same text again, and
        // the other branches overwrite it.
        holder.setText(
            R.id.tv_motion_button,
            "赚" + PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.app).point, UserInfoManager.getUserInfo(Utils.app).startDoublePoint, item.point) + "金币"
        )
        // Only completeNumber is wrapped in the font tag, so completeNumber 2 and total 5 show a
        // colored 2 followed by a plain /5.
        var colorStr = "<font color='#FF1E00'>"

        if (isBlueStyle()){
            colorStr = "<font color='#737DFF'>"
        }

        // Recharge and charge modes draw the same colored progress; any other mode shows plain
        // text.
        if ( currentPayMode() == PayMode.recharge){
            holder.setText(R.id.tv_motion_process,
                Html.fromHtml(colorStr + item.completeNumber + "</font>" + "/" + item.total)
            )
        }else if (currentPayMode() == PayMode.charge){
            holder.setText(R.id.tv_motion_process, Html.fromHtml(colorStr + item.completeNumber + "</font>" + "/" + item.total))
        }else{
            holder.setText(R.id.tv_motion_process, item.completeNumber.toString() + "/" + item.total)
        }


        // The icon depends only on type, while the title and description differ under the blue
        // style; types outside 1 to 5 set none of the three.
        when (item.type) {
            1 -> {
                holder.setImageResource(R.id.iv_motion_icon, R.drawable.icon_earn_gold_basketball)
                if (isBlueStyle()){
                    holder.setText(R.id.tv_motion_title, "游泳")
                    holder.setText(R.id.tv_motion_des, "有助于调节紧张情绪")
                }else{
                    holder.setText(R.id.tv_motion_title, "平板支撑")
                    holder.setText(R.id.tv_motion_des, "坚持1分钟，促进血液循环")
                }


            }
            2 -> {
                holder.setImageResource(R.id.iv_motion_icon, R.drawable.icon_earn_gold_basketball_2)

                if (isBlueStyle()){
                    holder.setText(R.id.tv_motion_title, "跳绳")
                    holder.setText(R.id.tv_motion_des, "参与健身，增强体质")
                }else{
                    holder.setText(R.id.tv_motion_title, "打篮球")
                    holder.setText(R.id.tv_motion_des, "坚持运动，提神醒脑")
                }


            }
            3 -> {
                holder.setImageResource(R.id.iv_motion_icon, R.drawable.icon_earn_gold_pingpang)

                if (isBlueStyle()){
                    holder.setText(R.id.tv_motion_title, "快走")
                    holder.setText(R.id.tv_motion_des, "每日练走步，不用进药铺")
                }else{
                    holder.setText(R.id.tv_motion_title, "打乒乓球")
                    holder.setText(R.id.tv_motion_des, "工作之余动一动，缓解压力")
                }
            }
            4 -> {
                holder.setImageResource(R.id.iv_motion_icon, R.drawable.icon_earn_gold_badminton)
                if (isBlueStyle()){
                    holder.setText(R.id.tv_motion_title, "篮球")
                    holder.setText(R.id.tv_motion_des, "挥洒汗水，迸发激情")
                }else{
                    holder.setText(R.id.tv_motion_title, "打羽毛球")
                    holder.setText(R.id.tv_motion_des, "坚持运动出汗，强身健体")
                }

            }
            5 -> {
                holder.setImageResource(R.id.iv_motion_icon, R.drawable.icon_earn_gold_water)
                if (isBlueStyle()){
                    holder.setText(R.id.tv_motion_title, "爬山")
                    holder.setText(R.id.tv_motion_des, "户外运动，呼吸新鲜空气")
                }else{
                    holder.setText(R.id.tv_motion_title, "喝水")
                    holder.setText(R.id.tv_motion_des, "每日8杯水，多喝多健康")
                }
            }
        }
        // Cleared first because only the claim state adds a left icon, and a recycled view could
        // still carry it.
        taskButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The item this view shows, so that a countdown of an item shown before stops.
        taskButton.tag = item
        // Completion is checked before status, so a finished task shows the done look whatever its
        // status and starts no countdown.
        if (item.completeNumber >= item.total) {
            MyAnimationUtils.removeAnimation(taskButton)
            taskButton.text ="已完成"
            if (isBlueStyle()){
                taskButton.setTextColor(Color.parseColor("#888888"))
            }
            taskButton.setBackgroundResource(R.drawable.bg_earn_gold_gray)
            return
        }
        // Each branch first stops the scale animation and none of them restarts it; the animation
        // starts only when updateButton reaches zero.
        when (item.status) {
            0 -> {
                MyAnimationUtils.removeAnimation(taskButton)
                taskButton.text ="赚" + PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.app).point, UserInfoManager.getUserInfo(Utils.app).startDoublePoint, item.point) + "金币"
                if (isBlueStyle()){
                    taskButton.setTextColor(Color.parseColor("#737DFF"))
                }else{
                    taskButton.setTextColor(Color.parseColor("#FF1D18"))
                }
                taskButton.setBackgroundResource(R.drawable.shape_earn_btn_dotask)
            }

            1 -> {
                MyAnimationUtils.removeAnimation(taskButton)
                // The gray styling is applied before the countdown starts, so that when timeSlot
                // is already 0 the claim look updateButton switches to stays.
                if (isBlueStyle()){
                    taskButton.setTextColor(Color.parseColor("#888888"))
                }
                taskButton.setBackgroundResource(R.drawable.bg_earn_gold_gray)
                updateButton(item, taskButton)
            }

            // In the claim state the text is white for the blue or white-text style and dark red
            // otherwise, and the reward icon appears only when ads are shown.
            2 -> {
                MyAnimationUtils.removeAnimation(taskButton)
                if( currentPayMode() == PayMode.recharge) {
                    taskButton.text ="领取"
                }else{
                    taskButton.text = "立即领取"
                }
                if (isBlueStyle()){
                    taskButton.setTextColor(Color.parseColor("#ffffff"))
                }else if (isWhiteTextStyle()){
                    taskButton.setTextColor(Color.parseColor("#ffffff"))
                }else{
                    taskButton.setTextColor(Color.parseColor("#912B2B"))
                }
                taskButton.setBackgroundResource(R.drawable.bg_earn_gold_red_button)
                if (ProjectConfig.config.isShowAd) {
                    taskButton.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(context.resources, com.jallenia.base.R.drawable.ic_play_reward, null),
                        null,
                        null,
                        null
                    )
                    taskButton.compoundDrawablePadding = 10
                }
            }

        }
    }

}
