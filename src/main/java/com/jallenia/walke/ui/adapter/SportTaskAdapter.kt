/*
 * Binds sport clock-in tasks to rows that show icon, name, description, points, progress and a
 * status button styled by task state. convert picks texts and icons by type, then either marks the
 * task completed or styles the button by status 0, 1 or 2. Status 1 hands off to updateCountdown,
 * which posts one-second ticks that count timeSlot down on the bean. At zero the tick switches the
 * bean to status 2 and the claim look. A tap on the button calls the onClick passed in with the
 * bound task.
 */
package com.jallenia.walke.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csch.chargeprofit.R
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean.SportsClockInList
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.MyAnimationUtils
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import java.util.IdentityHashMap

/**
 * 功能描述：运动任务适配器
 */
class SportTaskAdapter(
    taskList: MutableList<SportsClockInList>,
    val onClick:(task:SportsClockInList)->Unit
) : BaseQuickAdapter<SportsClockInList, BaseViewHolder>(
    R.layout.item_sport_task_new, taskList) {

    // Each task's latest tick; an older one, left on a view bound again or dropped, stops.
    private val ticks = IdentityHashMap<SportsClockInList, Runnable>()

    /**
     * Renders timeSlot, taken as seconds, as mm:ss; for example, 125 gives minutes 2 and seconds
     * 5, padded to 02:05. Each call with a positive value schedules just the next tick, so the
     * countdown is a chain of single delayed calls, not a repeating timer.
     */
    private fun updateCountdown(
        data:SportsClockInList,
        tvCountdown: TextView){
        val countdown = data.timeSlot.toLong()
        // Minutes are not capped and padding only fills single digits, so 3600 shows 60:00 and
        // 6000 shows 100:00.
        var minutes = (countdown / 60).toString()
        var seconds = (countdown % 60).toString()

        if (minutes.length == 1) {
            minutes = "0$minutes"
        }
        if (seconds.length == 1) {
            seconds = "0$seconds"
        }

        if (countdown > 0) {
            tvCountdown.setBackgroundResource(R.drawable.bg_earn_gold_gray2)
            tvCountdown.text = "$minutes:$seconds"
            // Ticks once a second, decrementing timeSlot on the bean itself and redrawing until it
            // reaches 0, while it is the task's latest tick and the view still shows the task.
            val tick = object : Runnable {
                override fun run() {
                    if (ticks[data] !== this || tvCountdown.tag !== data) return
                    data.timeSlot--
                    updateCountdown(data, tvCountdown)
                }
            }
            // Replacing the map entry makes any earlier tick for this task return on its next run,
            // so binding the same task twice does not make it count faster.
            ticks[data] = tick
            tvCountdown.postDelayed(tick, 1000)
        } else {
            // Reaching zero writes status 2 into the bean itself, so a later bind of this item
            // takes the claim branch of convert instead of starting a countdown again.
            data.status = 2
            tvCountdown.text = "领取"
            //缩放动画
            MyAnimationUtils.scaleAnimation(tvCountdown)
            tvCountdown.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
            tvCountdown.setBackgroundResource(R.drawable.bg_earn_gold_green_button2)
            // The reward icon is added only when the config shows ads, matching the status 2
            // branch of convert.
            if (ProjectConfig.getConfig().isShowAd) {
                tvCountdown.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        context.resources, com.jallenia.base.R.drawable.ic_play_reward,null
                    ), //左上右下
                    null, null, null
                )
                tvCountdown.setCompoundDrawablePadding(10) //在图片和文字之间设置空格
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, sportTask: SportsClockInList) {
        val iconView = holder.getView<ImageView>(R.id.iv_motion_icon)
        val nameView = holder.getView<TextView>(R.id.tv_motion_title)
        val pointView = holder.getView<TextView>(R.id.tv_motion_gold_num)
        val desView = holder.getView<TextView>(R.id.tv_motion_des)
        val statusView = holder.getView<TextView>(R.id.tv_motion_button)
        val processView = holder.getView<TextView>(R.id.tv_motion_process)
        // The shown points come from PointUtils.filterPoint, given the user's point and
        // startDoublePoint together with the task's own point.
        pointView.text = "+" + PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point,UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint,sportTask.point)
        // Progress reads like 3/5, with the completed count in red.
        processView.text = Html.fromHtml(
            "<font color='#FF2F49'>" +
                    sportTask.completeNumber +"</font>/" +
                    sportTask.total)
        // Types 1 to 5 each set their own icon, name and description; a type outside that range
        // sets none of the three views.
        when (sportTask.type) {
            1 -> {
                iconView.setImageResource(R.drawable.icon_earn_gold_basketball)
                nameView.setText("慢跑")
                desView.setText("锻炼身体，享受健康生活")
            }
            2 -> {
                iconView.setImageResource(R.drawable.icon_earn_gold_basketball_2)
                nameView.setText("网球")
                desView.setText("坚持运动，血气血液循环更舒畅")
            }
            3 -> {
                iconView.setImageResource(R.drawable.icon_earn_gold_pingpang)
                nameView.setText("足球")
                desView.setText("运动促进睡眠，利于休息")
            }
            4 -> {
                iconView.setImageResource(R.drawable.icon_earn_gold_badminton)
                nameView.setText("骑单车")
                desView.setText("适量运动，缓解心中的烦闷")
            }
            5 -> {
                iconView.setImageResource(R.drawable.icon_earn_gold_water)
                nameView.setText("台球")
                desView.setText("提高身体素质和免疫力")
            }

        }

        // The item this view shows, so that a countdown of an item shown before stops.
        statusView.tag = sportTask
        // The reward icon of an earlier claim state is cleared before the state branches run.
        statusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        // Bound on every bind so the click always reports the item this holder currently shows.
        statusView.clickDelay {
            onClick(sportTask)
        }
        // A finished task shows "completed" and returns before the status switch.
        if (sportTask.completeNumber >= sportTask.total) {
            MyAnimationUtils.removeAnimation(statusView)
            statusView.text = "已完成"
            statusView.setTextColor(context.resources.getColor(R.color.c999999))
            statusView.setBackgroundResource(R.drawable.bg_earn_gold_gray2)
            return
        }

        // Status 0 is the start state, 1 a running countdown and 2 ready to claim, going by the
        // button texts each branch sets.
        when (sportTask.status) {
            0 -> {
                MyAnimationUtils.removeAnimation(statusView)
                statusView.text = "做运动"
                statusView.setTextColor(context.resources.getColor(com.jallenia.ad.R.color.white))
                statusView.setBackgroundResource(R.drawable.bg_earn_gold_red_button2)
            }

            1 -> {
                //移除动画
                MyAnimationUtils.removeAnimation(statusView)
                // updateCountdown also sets this gray background while time remains; at zero it
                // replaces it with the green claim look.
                statusView.setBackgroundResource(R.drawable.bg_earn_gold_gray2)
                // Starts the tick chain from the bean's current timeSlot, so scrolling away and
                // back resumes from the remaining seconds rather than the first value.
                updateCountdown(sportTask, statusView)
            }

            2 -> {
                MyAnimationUtils.removeAnimation(statusView)
                statusView.text = "领取"
                // White here comes from a parsed hex string, while the countdown path uses the
                // white color resource.
                statusView.setTextColor(Color.parseColor("#ffffff"))
                statusView.setBackgroundResource(R.drawable.bg_earn_gold_green_button2)
                if (ProjectConfig.getConfig().isShowAd) {
                    statusView.setCompoundDrawablesWithIntrinsicBounds(
                        ResourcesCompat.getDrawable(
                            context.resources, com.jallenia.base.R.drawable.ic_play_reward,null
                        ), //左上右下
                        null, null, null
                    )
                    statusView.setCompoundDrawablePadding(10) //在图片和文字之间设置空格
                }
            }

        }
    }
}
