package com.jallenia.base.util

import android.app.Activity
import android.app.Dialog
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.IdiomExtraRewardBean
import com.jallenia.base.data.bean.SubmitAnswer
import com.jallenia.base.view.CustomDialog
import java.util.Timer
import kotlin.jvm.internal.Ref

/**
 * The dialogs the jobs show, each assembled from the click listeners and callbacks beside it in
 * this package.
 */
object DialogHelper {

    /** A dialog on [layout] in the plain dialog style, not cancelled by back or outside taps. */
    private fun create(activity: Activity, layout: Int = R.layout.dialog_base, dialog: Dialog = Dialog(activity, R.style.MyDialogStyle)): Dialog {
        // The helpers below look views up by id, so any layout passed here must contain the ids
        // they use.
        dialog.setContentView(layout)
        // Back and outside taps do nothing, so every dialog has to be closed by one of its own
        // listeners.
        dialog.setCancelable(false)
        return dialog
    }

    /** Sets and shows the text of [id]; a null text hides the view. */
    private fun Dialog.text(id: Int, text: CharSequence?): TextView {
        val view = findViewById<TextView>(id)
        // GONE rather than INVISIBLE, so a missing title or cancel button leaves no gap. A
        // non-null text makes the view visible again.
        if (text == null) view.visibility = View.GONE else { view.text = text; view.visibility = View.VISIBLE }
        return view
    }

    /**
     * If the id is not in the layout, findViewById gives null and this call throws.
     */
    private fun Dialog.click(id: Int, listener: (View) -> Unit) = findViewById<View>(id).setOnClickListener(listener)

    /** The cancel button and the close icon both run [listener]. */
    private fun Dialog.cancelWith(listener: (View) -> Unit) {
        click(R.id.tv_cancel, listener)
        click(R.id.iv_close, listener)
    }

    /** A dialog of dialog_base with [title], [content] and an OK button reading [ok]; no cancel button when [cancel] is null. */
    private fun plain(activity: Activity, title: CharSequence?, content: CharSequence?, ok: CharSequence, cancel: CharSequence?): Dialog {
        val dialog = create(activity)
        dialog.text(R.id.tv_title, title)
        dialog.text(R.id.tv_content, content)
        dialog.text(R.id.tv_ok, ok)
        // A null cancel hides only tv_cancel. iv_close keeps whatever visibility the layout gives
        // it.
        dialog.text(R.id.tv_cancel, cancel)
        return dialog
    }

    /** The daily sign-in reward: [listener] doubles it (by video), [cancel] takes it as it is. */
    fun showSignDialog(context: Activity, days: Int, points: Int, listener: (Dialog) -> Unit, cancel: () -> Unit): Dialog {
        // days fills the title's format argument and the content is the points with a plus sign;
        // for example, points 20 shows "+20".
        val dialog = plain(context, context.getString(R.string.dialog_sign_title, days), "+$points", context.getString(R.string.dialog_reward_double), context.getString(R.string.dialog_reward_direct))
        // The listener receives this dialog through SignOkClick.
        dialog.click(R.id.tv_ok, SignOkClick(listener, dialog)::invoke)
        // A single listener is shared, so the cancel button and the close icon behave the same.
        val close = SignCloseClick(dialog, cancel)::invoke
        dialog.click(R.id.tv_cancel, close)
        dialog.click(R.id.iv_close, close)
        dialog.show()
        return dialog
    }

    /** The sign-in success after its interstitial: OK runs [onOK], the close icon [onCancel]; [onDismiss] runs when it closes. */
    fun showSignSuccessDialog(activity: Activity, showAd: Boolean, bean: EarnGoldBean, onOK: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit): Dialog {
        // There is no cancel button, so OK and the close icon are the only exits.
        val dialog = plain(activity, activity.getString(R.string.dialog_sign_success), activity.getString(R.string.dialog_sign_title, bean.continuityDays), activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        dialog.click(R.id.iv_close, DismissAndCancel(dialog, onCancel))
        // This runs on every dismissal, whichever button or code caused it, in addition to onOK or
        // onCancel.
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }

    /** The offer to open double-coin mode: OK hands the open dialog to [onOK]. */
    fun showDoubleNoticeDialog(activity: Activity, onOK: (Dialog) -> Unit, onCancel: () -> Unit = DoubleNoticeDialogEmptyCancel): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_double_notice), activity.getString(R.string.dialog_double_notice_content), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, DoubleNoticeDialogOkClick(onOK, dialog))
        dialog.cancelWith(DoubleNoticeDialogCancelClick(dialog, onCancel))
        dialog.show()
        return dialog
    }

    /** The new user's red packet: OK hands the open dialog to [onOK]. */
    fun showNewUserDialog(activity: Activity, onOK: (Dialog) -> Unit, onCancel: () -> Unit = NewUserOnCancelNoOp): Dialog {
        // There is no cancel button, so only the close icon reaches onCancel.
        val dialog = plain(activity, activity.getString(R.string.dialog_new_user), activity.getString(R.string.dialog_new_user_content), activity.getString(R.string.dialog_open), null)
        dialog.click(R.id.tv_ok, NewUserOkClick(onOK, dialog))
        dialog.click(R.id.iv_close, NewUserCancelClick(dialog, onCancel))
        dialog.show()
        return dialog
    }

    /** The offer to double the new user's red packet by video. */
    fun showDoubleNewUserDialog(activity: Activity, onDoubleClick: (Dialog) -> Unit, onCancelClick: () -> Unit): Dialog {
        // There is no cancel button, so only the close icon reaches onCancelClick.
        val dialog = plain(activity, activity.getString(R.string.dialog_new_user), activity.getString(R.string.dialog_double_new_user), activity.getString(R.string.dialog_watch_video), null)
        dialog.click(R.id.tv_ok, DoubleNewUserDialogOkClick(onDoubleClick, dialog))
        dialog.click(R.id.iv_close, DoubleNewUserDialogCancelClick(dialog, onCancelClick))
        dialog.show()
        return dialog
    }

    /** The red packet has arrived; OK or close dismisses and runs [onOK]. */
    fun showNewUserGotRedPacketDialog(activity: Activity, onOK: () -> Unit): Dialog {
        // Both controls run onOK, so closing with the icon never skips it.
        val dialog = plain(activity, activity.getString(R.string.dialog_red_packet_got), null, activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, RedPacketGotOkClick(dialog, onOK))
        dialog.click(R.id.iv_close, RedPacketGotCloseClick(dialog, onOK))
        dialog.show()
        return dialog
    }

    /** The inviter's code: OK hands the open dialog and the trimmed code to [onOk]; an empty code is refused. */
    fun showInviteCodeDialog(activity: Activity, onOk: (Dialog, String) -> Unit): Dialog {
        // The content is null and therefore hidden. The code field shown below takes its place.
        val dialog = plain(activity, activity.getString(R.string.dialog_invite_title), null, activity.getString(R.string.dialog_ok), activity.getString(R.string.dialog_cancel))
        val etCode = dialog.findViewById<EditText>(R.id.et_code)
        // Only this dialog makes et_code visible. The other dialogs leave it as the layout sets
        // it.
        etCode.visibility = View.VISIBLE
        dialog.click(R.id.tv_ok, InviteCodeOkClick(etCode, onOk, dialog))
        dialog.cancelWith(InviteCodeCancelClick(dialog))
        dialog.show()
        return dialog
    }

    /** The notice before the withdrawal video: OK dismisses and runs [onOK]. */
    fun showWithdrawNoticeDialog(activity: Activity, onOK: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_withdraw_notice), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        // The cancel path runs WithdrawNoticeCancelCallback and no caller code.
        dialog.cancelWith(DismissAndCancel(dialog, WithdrawNoticeCancelCallback::invoke))
        dialog.show()
        return dialog
    }

    /** The limit is reached: [onClick] gets the open dialog to claim [num] coins by video. */
    fun showSelectDialog(activity: Activity, num: Int, title: String, onClick: (Dialog) -> Unit): Dialog {
        val dialog = plain(activity, title, activity.getString(R.string.dialog_select_content, num), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, SelectDialogOkClick(onClick, dialog)::invoke)
        // Cancelling runs SelectCancelNoOp, so no caller code runs on that path.
        dialog.cancelWith(SelectDialogCancelClick(dialog, SelectCancelNoOp)::invoke)
        dialog.show()
        return dialog
    }

    /** The race sign-up gave [receivePoint] coins; OK dismisses and runs [onOK]. */
    fun showRaceJoinSuccessDialog(receivePoint: Int, activity: Activity, onOK: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_race_join, receivePoint), activity.getString(R.string.dialog_ok), null)
        dialog.click(R.id.tv_ok, DismissAndOk(dialog, onOK))
        // The close icon runs RaceJoinNoOp, so only OK reaches onOK.
        dialog.click(R.id.iv_close, DismissAndCancel(dialog, RaceJoinNoOp))
        dialog.show()
        return dialog
    }

    /** A rules dialog: [title] and [text], OK and the close icon both run the [close] made for it. */
    private fun rules(activity: Activity, title: Int, text: Int, close: (Dialog) -> (View) -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(title), activity.getString(text), activity.getString(R.string.dialog_ok), null)
        // close is called once, and the same listener object serves both OK and the close icon.
        val listener = close(dialog)
        dialog.click(R.id.tv_ok, listener)
        dialog.click(R.id.iv_close, listener)
        dialog.show()
        return dialog
    }

    /** The clock-in rules. */
    fun showDaKaGuiZeDialog(activity: Activity): Dialog =
        rules(activity, R.string.dialog_daka_rule_title, R.string.dialog_daka_rule, ::DaKaGuiZeDialogClick)

    /** The lucky wheel's rules. */
    fun showLuckRuleDialog(activity: Activity): Dialog =
        rules(activity, R.string.dialog_luck_rule_title, R.string.dialog_luck_rule, ::LuckRuleCloseClick)

    /** Before the extra answers' video: OK dismisses and runs [call]. */
    fun showIdiomVideoNoticeDialog(activity: Activity, call: () -> Unit): Dialog {
        val dialog = plain(activity, null, activity.getString(R.string.dialog_idiom_video_notice), activity.getString(R.string.dialog_watch_video), activity.getString(R.string.dialog_cancel))
        dialog.click(R.id.tv_ok, IdiomVideoNoticeOkClick(dialog, call))
        dialog.cancelWith(IdiomVideoNoticeCancelClick(dialog, IdiomVideoNoticeEmptyCancel))
        dialog.show()
        return dialog
    }

    /**
     * The idiom quiz's extra rewards: the first reward of [params] whose answer count [bean] has
     * reached and that is not received yet is claimed by OK, which hands its number (from 1) to
     * [goldBean].
     */
    fun showIdiomExtraRewardDialog(bean: IdiomExtraRewardBean?, params: List<AppConfig.IdiomExtraRewardParams>, activity: Activity, goldBean: (Int) -> Unit): Dialog {
        // A null bean counts as zero answers with nothing received.
        val done = bean?.successGuessNum ?: 0
        // receivedList holds numbers starting at 1, so index it is checked as it + 1. For example,
        // with done 12, tiers needing 5, 10 and 20, and receivedList [1], index 1 is chosen.
        val index = params.indices.firstOrNull { done >= params[it].successGuessNum && (it + 1) !in (bean?.receivedList ?: listOf()) }
        // Every tier is listed, whether received or not.
        val content = params.joinToString("\n") { activity.getString(R.string.dialog_idiom_extra_reward, it.successGuessNum, it.rewardPoint) }
        // The button reads OK when nothing can be claimed, and open otherwise.
        val dialog = plain(activity, activity.getString(R.string.dialog_idiom_extra_title, done), content, activity.getString(if (index == null) R.string.dialog_ok else R.string.dialog_open), null)
        // With nothing to claim, OK only closes the dialog and goldBean is never called.
        dialog.click(R.id.tv_ok, if (index == null) IdiomExtraRewardCancelClick(dialog, IdiomExtraRewardNoopAction) else IdiomExtraRewardOkClick(dialog, goldBean, index))
        dialog.click(R.id.iv_close, IdiomExtraRewardCloseClick(dialog, IdiomExtraRewardNoopAction))
        dialog.show()
        return dialog
    }

    /** After a reward dialog closes: an interstitial, when the screen shows ads and their spacing allows one. */
    fun closePopShowInsertAd(activity: Activity) {
        // An activity that is not an AdBaseActivity gets no interstitial and no error.
        if (activity is AdBaseActivity<*, *> && InterstitialAdUtil.isShowAd()) activity.startInterstitial()
    }

    /** The agreement text of the consent dialogs, its two titles linked by [privacy] and [service]. */
    private fun agreementText(activity: Activity, text: Int, privacy: ClickableSpan, service: ClickableSpan): CharSequence {
        val s = activity.getString(text)
        return SpannableString(s).apply {
            // 6 is the length of 《服务条款》 and 《隐私政策》, brackets included. The text must contain both,
            // because indexOf returning -1 makes setSpan throw.
            setSpan(service, s.indexOf("《服务条款》"), s.indexOf("《服务条款》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(privacy, s.indexOf("《隐私政策》"), s.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The privacy and terms consent. Agreeing saves the consent and runs [onOK]; declining a first
     * showing ([newVersion]) asks again through [showAgreementConfirmDialog], declining a later one
     * runs [onExit].
     */
    fun showNewAgreementDialog(activity: Activity, newVersion: Boolean = true, isLogin: Boolean = false, onOK: () -> Unit, onExit: () -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_agreement_title), null, activity.getString(R.string.dialog_agree), activity.getString(R.string.dialog_disagree))
        // LinkMovementMethod is what lets taps on the text reach the ClickableSpans.
        dialog.text(R.id.tv_content, agreementText(activity, R.string.dialog_agreement_content, AgreementPrivacySpan(activity), AgreementServiceSpan(activity))).movementMethod = LinkMovementMethod.getInstance()
        // With the close icon hidden, agree and disagree are the only ways out.
        dialog.findViewById<View>(R.id.iv_close).visibility = View.GONE
        dialog.click(R.id.tv_ok, AgreementAcceptClickListener(activity, dialog, onOK))
        dialog.click(R.id.tv_cancel, AgreementNextClickListener(dialog, newVersion, activity, onExit, onOK))
        dialog.show()
        return dialog
    }

    /** Asked after a first decline: agreeing runs [onOK], declining runs [onExit]. */
    fun showAgreementConfirmDialog(activity: Activity, onOK: () -> Unit, onExit: () -> Unit): Dialog {
        val dialog = plain(activity, activity.getString(R.string.dialog_agreement_title), activity.getString(R.string.dialog_agreement_confirm), activity.getString(R.string.dialog_agree), activity.getString(R.string.dialog_disagree))
        // With the close icon hidden, agree and disagree are the only ways out.
        dialog.findViewById<View>(R.id.iv_close).visibility = View.GONE
        dialog.click(R.id.tv_ok, ConfirmDialogOkListener(dialog, onOK))
        dialog.click(R.id.tv_cancel, ConfirmDialogCloseListener(dialog, onExit))
        dialog.show()
        return dialog
    }

    /** Before a phone or WeChat login: agreeing runs [onAgree]. */
    fun showAgreementDialogAsk(activity: Activity, onAgree: () -> Unit): Dialog {
        val dialog = plain(activity, null, null, activity.getString(R.string.dialog_agree), activity.getString(R.string.dialog_cancel))
        // The text must contain both titles for the same reason as in agreementText.
        dialog.text(R.id.tv_content, agreementText(activity, R.string.dialog_agreement_ask, AskAgreementPrivacySpan(activity), AskAgreementServiceSpan(activity))).movementMethod = LinkMovementMethod.getInstance()
        dialog.click(R.id.tv_ok, AskDialogAgreeListener(onAgree, dialog))
        dialog.cancelWith(AskDialogDismissListener(dialog))
        dialog.show()
        return dialog
    }

    /** The tourist login failed: the retry button and the close icon both run [onLogin]. */
    fun showLoginFailDialog(activity: Activity, onLogin: () -> Unit): Dialog {
        // A CustomDialog is used instead of a plain Dialog. The cast holds because create returns
        // the dialog it was given.
        val dialog = create(activity, dialog = CustomDialog(activity, R.style.MyDialogStyle)) as CustomDialog
        dialog.text(R.id.tv_title, null)
        dialog.text(R.id.tv_content, activity.getString(R.string.dialog_login_fail))
        dialog.text(R.id.tv_ok, activity.getString(R.string.dialog_retry))
        // There is no cancel button, and both remaining controls run onLogin, so the dialog cannot
        // close without a retry.
        dialog.text(R.id.tv_cancel, null)
        dialog.click(R.id.tv_ok, LoginFailRetryClick(onLogin, dialog))
        dialog.click(R.id.iv_close, LoginFailCloseClick(onLogin, dialog))
        dialog.show()
        return dialog
    }

    /** The reward dialog's views: coins, balance, a feed ad when [showAd]; the button reads double when [double]. */
    private fun rewardDialog(activity: Activity, receivePoint: Int, point: Int, money: Float, receiveDoublePoint: Int, showAd: Boolean, double: Boolean): Dialog {
        val dialog = create(activity, R.layout.dialog_common_reward)
        dialog.text(R.id.tv_point, "+$receivePoint")
        dialog.text(R.id.tv_balance, activity.getString(R.string.dialog_balance, point, money))
        dialog.text(R.id.tv_button, if (double) activity.getString(R.string.dialog_reward_double_point, receiveDoublePoint) else activity.getString(R.string.dialog_reward_ok))
        // The ad needs both the showAd argument and the global ad switch, and the activity must be
        // an AdBaseActivity.
        if (showAd && ProjectConfig.config.isShowAd) (activity as? AdBaseActivity<*, *>)?.loadFeedAd(dialog.findViewById(R.id.fl_ad))
        return dialog
    }

    /**
     * The "you got N coins" dialog. With [needVideo] the button offers [receiveDoublePoint] more:
     * it shows after a countdown and hands the open dialog to [callDouble] (which runs the video);
     * otherwise the button closes the dialog, and the close icon shows after the countdown. Closing
     * shows an interstitial and runs [callBack].
     */
    fun showCommonDialog(activity: Activity, needVideo: Boolean, receivePoint: Int, point: Int, money: Float, receiveDoublePoint: Int = 0, showAd: Boolean = true, callDouble: ((Dialog) -> Unit)? = null, callBack: () -> Unit = {}): Dialog {
        // The double label shows only when ads are on. With ads off it reads OK even if needVideo
        // is true.
        val dialog = rewardDialog(activity, receivePoint, point, money, receiveDoublePoint, showAd, needVideo && ProjectConfig.config.isShowAd)
        val tvButton = dialog.findViewById<TextView>(R.id.tv_button)
        val tvCountdownNum = dialog.findViewById<TextView>(R.id.tv_countdown_num)
        val llBtn = dialog.findViewById<LinearLayout>(R.id.ll_btn)
        val llBtn2 = dialog.findViewById<LinearLayout>(R.id.ll_btn2)
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        // This holds the countdown that the timer task decrements, starting at COUNTDOWN.
        val num = Ref.IntRef().apply { element = COUNTDOWN }
        val timer = Timer()
        // The timer and its task are passed to both listeners as well as to schedule.
        val task = CommonDialogTimerTask(activity, num, tvCountdownNum, tvButton, llBtn, llBtn2, ivClose, timer)
        val ok = CommonDialogOkClick(task, timer, activity, needVideo, tvButton, tvCountdownNum, ivClose, callDouble ?: {}, dialog, callBack)
        llBtn.setOnClickListener(ok)
        tvButton.setOnClickListener(ok)
        val close = CommonDialogRewardListener(task, timer, dialog, activity, callBack)
        llBtn2.setOnClickListener(close)
        ivClose.setOnClickListener(close)
        if (needVideo) {
            // INVISIBLE keeps the button's space, so the layout does not shift when the countdown
            // reveals it.
            tvButton.visibility = View.INVISIBLE
            llBtn.isClickable = false
            // The first tick comes after 1 s and then one every second, so with COUNTDOWN 3 the
            // countdown lasts about 3 s.
            timer.schedule(task, 1000, 1000)
        } else {
            timer.schedule(CommonDialogCloseIconTask(activity, num, ivClose, timer), 1000, 1000)
        }
        dialog.show()
        return dialog
    }

    /** [showCommonDialog] as the charge-welfare package shows it: the buttons appear after the countdown. */
    fun showSignChargewelfareCommonDialog(activity: Activity, needVideo: Boolean, receivePoint: Int, point: Int, money: Float, receiveDoublePoint: Int = 0, showAd: Boolean = true, callDouble: ((Dialog) -> Unit)? = null, callBack: () -> Unit = SignChargeCancelCallback::invoke): Dialog {
        // Unlike showCommonDialog, the hidden button and the countdown below apply whether or not
        // needVideo is set.
        val dialog = rewardDialog(activity, receivePoint, point, money, receiveDoublePoint, showAd, needVideo && ProjectConfig.config.isShowAd)
        val tvButton = dialog.findViewById<TextView>(R.id.tv_button)
        val ivClose = dialog.findViewById<ImageView>(R.id.iv_close)
        val llBtn = dialog.findViewById<LinearLayout>(R.id.ll_btn)
        val llBtn2 = dialog.findViewById<LinearLayout>(R.id.ll_btn2)
        val num = Ref.IntRef().apply { element = COUNTDOWN }
        val timer = Timer()
        val task = ButtonCountdownTask(activity, num, tvButton, llBtn, llBtn2, ivClose, timer)
        val ok = SignChargeRewardClick(task, timer, activity, needVideo, tvButton, ivClose, callDouble ?: {}, dialog, callBack)::invoke
        llBtn.setOnClickListener(ok)
        tvButton.setOnClickListener(ok)
        val close = SignChargeCloseClick(task, timer, dialog, activity, callBack)::invoke
        llBtn2.setOnClickListener(close)
        ivClose.setOnClickListener(close)
        tvButton.visibility = View.INVISIBLE
        llBtn.isClickable = false
        timer.schedule(task, 1000, 1000)
        dialog.show()
        return dialog
    }

    /** Seconds before a reward dialog's buttons or close icon show. */
    private const val COUNTDOWN = 3

    /**
     * The idiom answer: each idiom shows its meaning (the first at once), the source on request.
     * OK runs [onOK] when the reward may be doubled, else closes like the close icon (an
     * interstitial, then [onCancel]); [adViewGroup] gets the feed-ad slot.
     */
    fun showIdiomAnswerDialog(idiomOne: String, idiomTwo: String, data: SubmitAnswer, activity: Activity, adViewGroup: (ViewGroup?) -> Unit, onOK: () -> Unit, onCancel: () -> Unit): Dialog {
        val dialog = create(activity, R.layout.dialog_idiom_answer)
        val tv1 = dialog.text(R.id.tv_idiom1, idiomOne)
        val tv2 = dialog.text(R.id.tv_idiom2, idiomTwo)
        val tvDes = dialog.findViewById<TextView>(R.id.tv_des)
        val tvSource = dialog.findViewById<TextView>(R.id.tv_source)
        val tvSeeDetail = dialog.findViewById<TextView>(R.id.tv_see_detail)
        // success equal to 1 picks the right-answer text. Any other value picks the wrong one.
        // Both show receivePoint.
        dialog.text(R.id.tv_point, activity.getString(if (data.success == 1) R.string.dialog_idiom_right else R.string.dialog_idiom_wrong, data.pointInfo.receivePoint))
        tv1.setOnClickListener(IdiomAnswerOptionOneClick(tv1, tv2, tvDes, data, tvSource))
        tv2.setOnClickListener(IdiomAnswerOptionTwoClick(tv1, tv2, tvDes, data, tvSource))
        // performClick selects the first idiom, so its meaning is showing when the dialog opens.
        tv1.performClick()
        tvSeeDetail.setOnClickListener(IdiomAnswerShowSourceClick(tvSeeDetail, tvSource))
        // accessDoublePoint equal to 1 offers doubling. The OK listener also receives data to
        // choose its path.
        dialog.text(R.id.tv_ok, activity.getString(if (data.pointInfo.accessDoublePoint == 1) R.string.dialog_reward_double else R.string.dialog_reward_ok))
        dialog.click(R.id.tv_ok, IdiomAnswerDialogOkClick(dialog, data, onOK, activity, onCancel))
        dialog.click(R.id.iv_close, IdiomAnswerDialogCancelClick(dialog, activity, onCancel))
        // The slot is handed over before show(). The callback's parameter is nullable because the
        // lookup can return null.
        adViewGroup(dialog.findViewById(R.id.fl_ad))
        dialog.show()
        return dialog
    }
}
