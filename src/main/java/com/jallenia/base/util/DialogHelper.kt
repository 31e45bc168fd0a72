package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean

/**
 * The dialogs the jobs show, each assembled from the click listeners and callbacks beside it in
 * this package.
 */
object DialogHelper {

    /** A dialog on [layout] in the plain dialog style, not cancelled by back or outside taps. */
    private fun create(activity: Activity, layout: Int = R.layout.dialog_base, dialog: Dialog = Dialog(activity, R.style.MyDialogStyle)): Dialog {
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        return dialog
    }

    /** Sets the text of [id]; a null text hides the view. */
    private fun Dialog.text(id: Int, text: CharSequence?): TextView {
        val view = findViewById<TextView>(id)
        if (text == null) view.visibility = View.GONE else view.text = text
        return view
    }

    private fun Dialog.click(id: Int, listener: (View) -> Unit) = findViewById<View>(id).setOnClickListener(listener)

    /** A dialog of dialog_base with [title], [content] and an OK button reading [ok]; no cancel button when [cancel] is null. */
    private fun plain(activity: Activity, title: CharSequence?, content: CharSequence?, ok: CharSequence, cancel: CharSequence?): Dialog {
        val dialog = create(activity)
        dialog.text(R.id.tv_title, title)
        dialog.text(R.id.tv_content, content)
        dialog.text(R.id.tv_ok, ok)
        dialog.text(R.id.tv_cancel, cancel)
        return dialog
    }

    /** The daily sign-in reward: [listener] doubles it (by video), [cancel] takes it as it is. */
    fun showSignDialog(context: Activity, days: Int, points: Int, listener: (Dialog) -> Unit, cancel: () -> Unit): Dialog {
        val dialog = plain(context, context.getString(R.string.dialog_sign_title, days), "+$points", context.getString(R.string.dialog_reward_double), context.getString(R.string.dialog_reward_direct))
        dialog.click(R.id.tv_ok, SignOkClick(listener, dialog)::invoke)
        val close = SignCloseClick(dialog, cancel)::invoke
        dialog.click(R.id.tv_cancel, close)
        dialog.click(R.id.iv_close, close)
        dialog.show()
        return dialog
    }

    /** The sign-in success after its interstitial: OK runs [onOK], the close icon [onCancel]; [onDismiss] runs when it closes. */
    fun showSignSuccessDialog(activity: Activity, showAd: Boolean, bean: EarnGoldBean, onOK: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_sign_success), activity.getString(R.string.dialog_sign_title, bean.continuityDays), activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        dialog.click(R.id.iv_close, DismissAndCancel(dialog, onCancel))
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }

    /** The offer to open double-coin mode: OK hands the open dialog to [onOK]. */
    fun showDoubleNoticeDialog(activity: Activity, onOK: (Dialog) -> Unit, onCancel: () -> Unit = DoubleNoticeDialogEmptyCancel): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_double_notice), activity.getString(R.string.dialog_double_notice_content), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, DoubleNoticeDialogOkClick(onOK, dialog))
        val cancel = DoubleNoticeDialogCancelClick(dialog, onCancel)
        dialog.click(R.id.tv_cancel, cancel)
        dialog.click(R.id.iv_close, cancel)
        dialog.show()
        return dialog
    }

    /** The new user's red packet: OK hands the open dialog to [onOK]. */
    fun showNewUserDialog(activity: Activity, onOK: (Dialog) -> Unit, onCancel: () -> Unit = NewUserOnCancelNoOp): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_new_user), activity.getString(R.string.dialog_new_user_content), activity.getString(R.string.dialog_open), null)
        dialog.click(R.id.tv_ok, NewUserOkClick(onOK, dialog))
        dialog.click(R.id.iv_close, NewUserCancelClick(dialog, onCancel))
        dialog.show()
        return dialog
    }

    /** The offer to double the new user's red packet by video. */
    fun showDoubleNewUserDialog(activity: Activity, onDoubleClick: (Dialog) -> Unit, onCancelClick: () -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_new_user), activity.getString(R.string.dialog_double_new_user), activity.getString(R.string.dialog_watch_video), null)
        dialog.click(R.id.tv_ok, DoubleNewUserDialogOkClick(onDoubleClick, dialog))
        dialog.click(R.id.iv_close, DoubleNewUserDialogCancelClick(dialog, onCancelClick))
        dialog.show()
        return dialog
    }

    /** The red packet has arrived; OK or close dismisses and runs [onOK]. */
    fun showNewUserGotRedPacketDialog(activity: Activity, onOK: () -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_red_packet_got), null, activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, RedPacketOkClick1(dialog, onOK))
        dialog.click(R.id.iv_close, RedPacketOkClick2(dialog, onOK))
        dialog.show()
        return dialog
    }

    /** The inviter's code: OK hands the open dialog and the trimmed code to [onOk]; an empty code is refused. */
    fun showInviteCodeDialog(activity: Activity, onOk: (Dialog, String) -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_invite_title), null, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel))
        val etCode = dialog.findViewById<EditText>(R.id.et_code)
        etCode.visibility = View.VISIBLE
        dialog.click(R.id.tv_ok, InviteCodeOkClick(etCode, onOk, dialog))
        val cancel = InviteCodeCancelClick(dialog)
        dialog.click(R.id.tv_cancel, cancel)
        dialog.click(R.id.iv_close, cancel)
        dialog.show()
        return dialog
    }

    /** The notice before the withdrawal video: OK dismisses and runs [onOK]. */
    fun showWithdrawNoticeDialog(activity: Activity, onOK: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_withdraw_notice), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        val cancel = DismissAndCancel(dialog, WithdrawNoticeCancelCallback::invoke)
        dialog.click(R.id.tv_cancel, cancel)
        dialog.click(R.id.iv_close, cancel)
        dialog.show()
        return dialog
    }

    /** The limit is reached: [onClick] gets the open dialog to claim [num] coins by video. */
    fun showSelectDialog(activity: Activity, num: Int, title: String, onClick: (Dialog) -> Unit): Dialog {
        val dialog = plain(activity, title, activity.getString(R.string.dialog_select_content, num), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, SelectDialogOkClick(onClick, dialog)::invoke)
        val cancel = SelectDialogCancelClick(dialog, SelectCancelNoOp)::invoke
        dialog.click(R.id.tv_cancel, cancel)
        dialog.click(R.id.iv_close, cancel)
        dialog.show()
        return dialog
    }

    /** The race sign-up gave [receivePoint] coins; OK dismisses and runs [onOK]. */
    fun showRaceJoinSuccessDialog(receivePoint: Int, activity: Activity, onOK: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_race_join, receivePoint), activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        dialog.click(R.id.iv_close, DismissAndCancel(dialog, RaceJoinNoOp))
        dialog.show()
        return dialog
    }

    /** The clock-in rules. */
    fun showDaKaGuiZeDialog(activity: Activity): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_daka_rule_title), activity.getString(R.string.dialog_daka_rule), activity.getString(R.string.dialog_ok), null)
        val close = DaKaGuiZeDialogClick(dialog)
        dialog.click(R.id.tv_ok, close)
        dialog.click(R.id.iv_close, close)
        dialog.show()
        return dialog
    }

    /** The lucky wheel's rules. */
    fun showLuckRuleDialog(activity: Activity): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_luck_rule_title), activity.getString(R.string.dialog_luck_rule), activity.getString(R.string.dialog_ok), null)
        val close = LuckRuleCloseClick(dialog)
        dialog.click(R.id.tv_ok, close)
        dialog.click(R.id.iv_close, close)
        dialog.show()
        return dialog
    }

    /** Before the extra answers' video: OK dismisses and runs [call]. */
    fun showIdiomVideoNoticeDialog(activity: Activity, call: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_idiom_video_notice), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, IdiomVideoNoticeOkClick(dialog, call))
        val cancel = IdiomVideoNoticeCancelClick(dialog, IdiomVideoNoticeEmptyCancel)
        dialog.click(R.id.tv_cancel, cancel)
        dialog.click(R.id.iv_close, cancel)
        dialog.show()
        return dialog
    }

    /**
     * The idiom quiz's extra rewards: the first reward of [params] whose answer count [bean] has
     * reached and that is not received yet is claimed by OK, which hands its number (from 1) to
     * [goldBean].
     */
    fun showIdiomExtraRewardDialog(bean: IdiomExtraRewardBean?, params: List<AppConfig.IdiomExtraRewardParams>, activity: Activity, goldBean: (Int) -> Unit): Dialog {
        val done = bean?.successGuessNum ?: 0
        val index = params.indices.firstOrNull { done >= params[it].successGuessNum && (it + 1) !in (bean?.receivedList ?: listOf()) }
        val content = params.joinToString("\n") { activity.getString(R.string.dialog_idiom_extra_reward, it.successGuessNum, it.rewardPoint) }
        val dialog = plain(activity, activity.getString(R.string.dialog_idiom_extra_title, done), content, activity.getString(if (index == null) R.string.dialog_ok else R.string.dialog_open), null)
        dialog.click(R.id.tv_ok, if (index == null) IdiomExtraRewardCancelClick(dialog, IdiomExtraRewardNoopAction) else IdiomExtraRewardOkClick(dialog, goldBean, index))
        dialog.click(R.id.iv_close, IdiomExtraRewardCloseClick(dialog, IdiomExtraRewardNoopAction))
        dialog.show()
        return dialog
    }
}
