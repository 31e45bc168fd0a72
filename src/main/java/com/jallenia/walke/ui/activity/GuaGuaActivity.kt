/*
 * Runs a scratch-card screen. It loads the day's card info through GuaguaActivityPresenter, shows
 * the remaining count, prize values and a wait or top-up bar, and lets the user scratch GuaView to
 * reveal randomly placed fish cards. A scratch starts a server request in onStart and finishes in
 * onEnd. The reward dialog opens only once both have happened; then the cover and cards reset and
 * the info reloads. guaGuaInfo is the shared state: each load replaces it, refreshUi reads it on
 * the main thread, and a Timer thread lowers its timeSlot once a second while a wait runs.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.tools.extension.setDrawableLeft
import com.jallenia.walke.databinding.ActivityGuaguaBinding
import com.jallenia.walke.view.weight.GuaView
import com.jallenia.walke.view.weight.MyTextView
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.ToastUtils2
import unnamed.FlavorUtil
import unnamed.NameGenerator

class GuaGuaActivity : AdBaseActivity<BaseViewModel<*>, ActivityGuaguaBinding>() {
    private var remainNumText: TextView? = null
    private var myMoneyText: TextView? = null
    private var myGoldText: TextView? = null
    private var scrollView: ScrollView? = null
    private var luckPeopleText: MyTextView? = null
    private var itemLayout1: RelativeLayout? = null
    private var itemImage1: ImageView? = null
    private var itemLayout2: RelativeLayout? = null
    private var itemImage2: ImageView? = null
    private var itemLayout3: RelativeLayout? = null
    private var itemImage3: ImageView? = null
    private var itemLayout4: RelativeLayout? = null
    private var itemImage4: ImageView? = null
    private var itemLayout5: RelativeLayout? = null
    private var itemImage5: ImageView? = null
    private var itemLayout6: RelativeLayout? = null
    private var itemImage6: ImageView? = null
    private var prizeText6: TextView? = null
    private var prizeText5: TextView? = null
    private var prizeText4: TextView? = null
    private var prizeText3: TextView? = null
    private var prizeText2: TextView? = null
    private var prizeText1: TextView? = null
    private var guaView: GuaView? = null
    private var ruleImage: ImageView? = null
    private var countDownText: TextView? = null
    private var countDownLayout: RelativeLayout? = null
    private var adContainer: LinearLayout? = null

    private lateinit var presenter: GuaguaActivityPresenter
    /**
     * Non-null only while a countdown runs. It is cleared both by the tick that ends the wait and
     * by onDestroy.
     */
    private var countDownTimer: Timer? = null
    private var countDownTask:TimerTask? = null
    /**
     * Last info from the server, and null until the first answer. refreshUi dereferences it with
     * !!, so refreshUi may only run after a load or addGuaGuaNum has set it.
     */
    private var guaGuaInfo: GuaGuaBean? = null
    private var adRequested = false
    /**
     * When false, the next onResume skips its reload. Only the card-adding tap sets it false, and
     * every onResume sets it back to true.
     */
    private var refresh = true
    private var luckText = ""
    private var backButton: ImageView? = null
    
    // 集合化的UI组件
    private val itemLayouts = ArrayList<RelativeLayout?>()
    /**
     * Holds the six pictures in layout order, indexed 0..5. shuffleWinningCards uses one index for
     * both an image and its layout, so this list and itemLayouts must stay aligned and six long.
     */
    private val itemImages = ArrayList<ImageView?>()
    /**
     * Holds only five texts, from prizeText5 down to prizeText1. refreshUi pairs entry i with
     * prizeAmounts[i], so prizeText5 gets 2000 and prizeText1 gets 100; prizeText6 is never filled
     * here.
     */
    private val prizeTexts = ArrayList<TextView?>()
    
    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int = R.layout.activity_guagua

    override fun initView() {
        presenter = GuaguaActivityPresenter()
        backButton = findViewById(com.jallenia.base.R.id.iv_back)
        backButton!!.clickDelay { finish() }
        // Order matters: bindViews fills the fields before setupViews and setupAdBanner use them,
        // and the first load runs last so that refreshUi finds every view.
        bindViews()
        setupViews()
        buildLuckText()
        setupAdBanner()
        loadGuaGuaInfo(true)
    }

    private fun bindViews() {
        remainNumText = findViewById(R.id.tv_num)
        myMoneyText = findViewById(R.id.tv_my_money)
        myGoldText = findViewById(R.id.tv_my_gold)
        scrollView = findViewById(com.jallenia.ad.R.id.scrollView)
        luckPeopleText = findViewById(R.id.tv_luck_people)
        itemLayout1 = findViewById(R.id.rl_item_1)
        itemImage1 = findViewById(R.id.iv_item_1)
        itemLayout2 = findViewById(R.id.rl_item_2)
        itemImage2 = findViewById(R.id.iv_item_2)
        itemLayout3 = findViewById(R.id.rl_item_3)
        itemImage3 = findViewById(R.id.iv_item_3)
        itemLayout4 = findViewById(R.id.rl_item_4)
        itemImage4 = findViewById(R.id.iv_item_4)
        itemLayout5 = findViewById(R.id.rl_item_5)
        itemImage5 = findViewById(R.id.iv_item_5)
        itemLayout6 = findViewById(R.id.rl_item_6)
        itemImage6 = findViewById(R.id.iv_item_6)
        prizeText6 = findViewById(R.id.tv_6)
        prizeText5 = findViewById(R.id.tv_5)
        prizeText4 = findViewById(R.id.tv_4)
        prizeText3 = findViewById(R.id.tv_3)
        prizeText2 = findViewById(R.id.tv_2)
        prizeText1 = findViewById(R.id.tv_1)
        guaView = findViewById(R.id.guagua_view)
        ruleImage = findViewById(R.id.im_rule)
        countDownText = findViewById(R.id.tv_count_down)
        countDownLayout = findViewById(R.id.rl_count_down)
        adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // Stops the ScrollView from taking the gesture on down, move and up, so a vertical scratch
        // does not scroll the page. Returning false still passes the touch to GuaView's own
        // handling.
        guaView?.setOnTouchListener { view: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> scrollView!!.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_MOVE -> scrollView!!.requestDisallowInterceptTouchEvent(true)
                MotionEvent.ACTION_UP -> scrollView!!.requestDisallowInterceptTouchEvent(true)
            }
            guaView?.apply {
                this.isFocusable = true
                this.isFocusableInTouchMode = true
                this.requestFocus()
            }
            false
        }
        // Consumes every touch by returning true, but only ACTION_DOWN acts. With no info it
        // retries the load; on a completed day it only toasts; with no wait and no cards left it
        // asks for more cards. In any other state, such as a running wait, nothing happens.
        countDownLayout?.setOnTouchListener { view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (guaGuaInfo == null) {
                    loadGuaGuaInfo(true)
                } else if (guaGuaInfo!!.todayComplete) {
                    ToastUtils2.show("明天再来刮卡吧！")
                } else if (guaGuaInfo!!.timeSlot <= 0 && guaGuaInfo!!.remainNumber == 0) {
                    countDownLayout?.visibility = View.GONE
                    // Clearing refresh stops the next onResume from reloading. The info then comes
                    // from addGuaGuaNum's success callback, or from a reload in its failure
                    // callback.
                    refresh = false
                    presenter.addGuaGuaNum(this, { data ->
                        guaGuaInfo = data
                        postRefreshCountDown()
                    }) {
                        loadGuaGuaInfo(true)
                    }
                }
            }
            true
        }
        itemLayouts.clear()
        itemLayouts.add(itemLayout1)
        itemLayouts.add(itemLayout2)
        itemLayouts.add(itemLayout3)
        itemLayouts.add(itemLayout4)
        itemLayouts.add(itemLayout5)
        itemLayouts.add(itemLayout6)
        itemImages.clear()
        itemImages.add(itemImage1)
        itemImages.add(itemImage2)
        itemImages.add(itemImage3)
        itemImages.add(itemImage4)
        itemImages.add(itemImage5)
        itemImages.add(itemImage6)
        prizeTexts.clear()
        prizeTexts.add(prizeText5)
        prizeTexts.add(prizeText4)
        prizeTexts.add(prizeText3)
        prizeTexts.add(prizeText2)
        prizeTexts.add(prizeText1)
        // Without the alt flavor, points are grouped by thousands, so 1234567 becomes 1,234,567;
        // the alt flavor shows the plain number. The reward callback repeats the same choice.
        myGoldText?.text = if (FlavorUtil.isAltFlavor()) {
            UserInfoManager.getUserInfo(
                this
            ).point.toString()
        } else {
            DecimalFormat("#,###").format(
                UserInfoManager.getUserInfo(this).point
            )
        }
        myMoneyText?.text = UserInfoManager.getUserInfo(this).money.toString()
        guaView?.setListener(object : GuaView.ScratchListener {
            // These two fields meet in showReward: endPlay marks the finished scratch and
            // getGuaGuaBean holds the server answer. Either may arrive first, and only the later
            // one passes the check. onStart clears both, so an answer from an earlier round is not
            // reused.
            var endPlay: Boolean = false
            var getGuaGuaBean: GetGuaGuaBean? = null
            override fun onStart() {
                endPlay = false
                getGuaGuaBean = null
                // Without loaded info, with no cards left or with the day complete, no request is
                // sent, so showReward never runs; the info, once loaded, lays a fresh cover.
                if (guaGuaInfo?.todayComplete == false && guaGuaInfo!!.remainNumber > 0) {
                    presenter.startGuaGua { value: GetGuaGuaBean ->
                        getGuaGuaBean = value
                        // Marks fishNum + 1 positions as fish; for example, fishNum 2 marks three
                        // of the six positions.
                        shuffleWinningCards(value.fishNum + 1)
                        showReward()
                    }
                }
            }

            override fun onEnd() {
                endPlay = true
                showReward()
            }

            private fun showReward() {
                if (!endPlay || getGuaGuaBean == null) {
                    return
                }
                // Timeline once both halves have arrived: the cover hides at once, the reward
                // dialog opens after 600 ms, and at 1000 ms the cover is laid again and every card
                // turns plain. All three steps are posted on myGoldText, so they run on the main
                // thread and are skipped if that view is null.
                guaView?.visibility = View.INVISIBLE
                myGoldText?.postDelayed({
                    presenter.showReceivePoint(
                        this@GuaGuaActivity,
                        getGuaGuaBean!!.receivePoint,
                        getGuaGuaBean!!.point,
                        getGuaGuaBean!!.money
                    ) {
                        // Passes false for needLoading, then rereads points and money from
                        // UserInfoManager for the header.
                        loadGuaGuaInfo(false)
                        myGoldText?.text = if (FlavorUtil.isAltFlavor()) {
                            UserInfoManager.getUserInfo(
                                this@GuaGuaActivity
                            ).point.toString()
                        } else {
                            DecimalFormat("#,###").format(
                                UserInfoManager.getUserInfo(this@GuaGuaActivity).point
                            )
                        }
                        myMoneyText?.text = UserInfoManager.getUserInfo(this@GuaGuaActivity).money.toString()
                    }
                }, 600)
                myGoldText?.postDelayed({ guaView?.reset() }, 1000)
                myGoldText?.postDelayed({ shuffleWinningCards(0) }, 1000)
            }
        })
        ruleImage?.let { imageView ->
            imageView.clickDelay { showRuleDialog() }
        }

        // Only for this one package name, and only with ads on, the countdown text gets an ad icon
        // on its left at setup. refreshUi clears compound drawables in its wait and day-complete
        // branches.
        if (packageName == "com.csxm.chargewealth") {
            if (ProjectConfig.config.isShowAd()) {
                countDownText?.setDrawableLeft(R.drawable.icon_sign_ad)
            }
        }
    }

    private fun buildLuckText() {
        // Builds 21 copies of the winner message, for i from 0 to 20, separated by seven spaces
        // with none after the last. Each copy calls NameGenerator.randomMaskedName again.
        val stringBuffer = StringBuffer()
        for (i in 0..20) {
            stringBuffer.append(buildWinnerMessage())
            if (i != 20) {
                stringBuffer.append("       ")
            }
        }
        luckText = stringBuffer.toString()
        luckPeopleText?.text = luckText
    }

    private fun buildWinnerMessage(): String {
        return "恭喜用户" + NameGenerator.randomMaskedName() + "获得1000元现金"
    }

    private fun showRuleDialog() {
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_guagua_rule, null)
        val buttonView = dialogView.findViewById<TextView>(R.id.tv_button)
        buttonView.clickDelay { dialog.dismiss() }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener { dialogInterface: DialogInterface -> onRuleDialogShow(dialog, dialogInterface) }
        // Touches outside do not close the dialog; its button dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun onRuleDialogShow(dialog: Dialog, dialogInterface: DialogInterface) {
        val window = dialog.window
        // The window is sized when the dialog shows, to full width and height, since -1 is
        // MATCH_PARENT.
        window?.setLayout(-1, -1)
    }

    /**
     * First gives all six positions a random plain picture and clears their selection. Then, for
     * count above 0, it picks count distinct positions with a partial Fisher–Yates shuffle and
     * marks them as fish. count must stay within 0..6, because nextInt(6 - i) needs a positive
     * bound.
     */
    private fun shuffleWinningCards(count: Int) {
        val random = Random()
        // 将所有位置设置为普通卡片并清除选择状态
        for (i in 0..5) {
            val drawableIndex = random.nextInt(5)
            itemImages[i]?.setImageResource(itemDrawables[drawableIndex])
            itemLayouts[i]?.isSelected = false
        }

        if (count > 0) {
            val cardIndexes = arrayOf(0, 1, 2, 3, 4, 5)
            val selectedIndexes = ArrayList<Int>()
            for (i in 0..<count) {
                // Each round draws only from the slots not yet fixed and swaps the pick into slot
                // 5 - i, so no position repeats. Example with count 2: picking 3 turns
                // [0,1,2,3,4,5] into [0,1,2,5,4,3] and selects 3. Picking 0 next gives
                // [4,1,2,5,0,3] and selects 0, so positions 0 and 3 become fish.
                val randomIndex = random.nextInt(6 - i)
                val temp = cardIndexes[6 - 1 - i]
                cardIndexes[6 - 1 - i] = cardIndexes[randomIndex]
                cardIndexes[randomIndex] = temp
                selectedIndexes.add(cardIndexes[6 - 1 - i])
            }
            for (i in 0..5) {
                if (selectedIndexes.contains(i)) {
                    itemImages[i]?.setImageResource(R.drawable.img_guagua_fish)
                    itemLayouts[i]?.isSelected = true
                }
            }
        }
    }

    /**
     * When the container exists and ads are on, it is shown and a feed ad is requested. On load
     * the container is emptied, and the ad view is detached from any old parent before it is
     * added, because a view that has a parent cannot be added again. Load failures are ignored,
     * and with ads off the container is hidden. If the container is null, this call only looks it
     * up again and requests nothing.
     */
    private fun setupAdBanner() {
        if (adContainer != null) {
            if (ProjectConfig.config.isShowAd()) {
                if (!adRequested) {
                    adContainer!!.visibility = View.VISIBLE
                    loadFeedAd(adContainer, "", false, object : SQFeedAdListener {
                        override fun onSingleLoaded(adView: View) {
                            adContainer?.removeAllViews()
                            ViewUtil.removeFromParent(adView)
                            adContainer?.addView(adView)
                            adContainer?.let { ViewUtil.show(it) }
                        }

                        override fun onAdLoadedFail() {}
                    })
                }
            } else {
                adContainer!!.visibility = View.GONE
            }
        } else {
            adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
        }
    }

    private fun postRefreshCountDown() {
        // Posting to countDownText moves refreshUi onto the main thread, which the Timer thread
        // needs because it calls this method too. If countDownText is null, refreshUi never runs.
        countDownText?.post { this.refreshUi() }
    }

    /**
     * needLoading is handed to the presenter unchanged. The reward callback passes false; the
     * other callers pass true. Each answer replaces guaGuaInfo and schedules refreshUi.
     */
    fun loadGuaGuaInfo(needLoading:Boolean = true){
        presenter.getGuaGuaInfo(this, needLoading) { data ->
            guaGuaInfo = data
            LogUtil.d("rjm", "getGuaGuaInfo:"+ Gson().toJson(data))
            postRefreshCountDown()
        }

    }
    private fun refreshUi() {
        // Every call resets the cover and, further down, turns all cards plain. Each countdown
        // tick therefore redraws them as well.
        guaView?.reset()
        remainNumText?.text = ("今日剩余刮刮卡数：" + guaGuaInfo?.remainNumber.toString())
        // Branches in priority order: day complete; a wait with no cards; no cards and no wait,
        // which shows a top-up offer or, with ads off, a disabled bar; otherwise cards remain and
        // the bar hides.
        if (guaGuaInfo!!.todayComplete) {
            countDownLayout?.visibility = View.VISIBLE
            countDownText?.text = "明天再来刮卡吧！"
            countDownText?.setCompoundDrawables(null, null, null, null)
        } else if (guaGuaInfo!!.timeSlot > 0 && guaGuaInfo!!.remainNumber == 0) {
            countDownLayout?.visibility = View.VISIBLE
            // Example: timeSlot 125 gives minutes "2" and seconds "5", padded to 02:05. Padding
            // adds at most one digit, so a wait of 6000 s shows 100:00.
            var remainingSeconds = guaGuaInfo!!.timeSlot
            var minutes = (remainingSeconds / 60).toString()
            var seconds = (remainingSeconds % 60).toString()
            if (minutes.length == 1) {
                minutes = "0$minutes"
            }
            if (seconds.length == 1) {
                seconds = "0$seconds"
            }
            countDownText?.text = "$minutes:$seconds" + "后可刮卡"
            countDownText?.setCompoundDrawables(null, null, null, null)
        } else if (guaGuaInfo!!.remainNumber == 0) {
            if (!ProjectConfig.config.isShowAd()) {
                countDownLayout?.visibility = View.VISIBLE
                countDownText?.text = "明天再来刮卡吧！"
                countDownLayout?.isEnabled = false
            } else {
                countDownText?.text = "看视频得3张刮刮卡"
                countDownLayout?.visibility = View.VISIBLE
                if (FlavorUtil.isAltFlavor()) {
                    // setCompoundDrawables uses the drawable's existing bounds, so they are first
                    // set to its minimum size; otherwise it would draw with empty bounds.
                    val drawable = resources.getDrawable(R.drawable.ic_gua_ad)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    countDownText?.setCompoundDrawables(drawable, null, null, null)
                }
            }
        } else {
            countDownLayout?.visibility = View.GONE
        }

        var index = 0
        for (textView in prizeTexts) {
            // Each value is PointUtils.filterPoint applied to the user's point, startDoublePoint
            // and the matching prize amount.
            textView?.text = PointUtils.filterPoint(
                UserInfoManager.getUserInfo(this).point, UserInfoManager.getUserInfo(this).startDoublePoint,
                prizeAmounts[index]
            ).toString()
            ++index
        }
        shuffleWinningCards(0)
        if (!guaGuaInfo!!.todayComplete) {
            // Only one timer runs at a time, and only while a wait runs (timeSlot above 0). Each
            // tick redraws and then decrements timeSlot. Once timeSlot falls below 0, the timer and
            // task are cancelled and info is reloaded on the UI thread. The decrement runs on the
            // Timer thread while the UI reads the same field.
            if (guaGuaInfo!!.timeSlot > 0 && countDownTimer == null) {
                // Example with timeSlot 3: the ticks at 3, 2, 1 and 0 each post a redraw and then
                // decrement. The fifth tick sees -1, stops and reloads. The first tick runs at
                // once and the rest every 1000 ms.
                countDownTask = object : TimerTask() {
                    override fun run() {
                        if (guaGuaInfo != null) {
                            if (guaGuaInfo!!.timeSlot >= 0) {
                                postRefreshCountDown()
                                guaGuaInfo!!.timeSlot--
                            } else {
                                countDownTimer?.cancel()
                                countDownTimer = null
                                countDownTask?.cancel()
                                countDownTask = null
                                countDownText?.post { loadGuaGuaInfo(true) }
                            }
                        }
                    }
                }
                countDownTimer = Timer()
                countDownTimer?.schedule(countDownTask, 0, 1000)
            }
        }
    }

    /**
     * Prize values in the same order as prizeTexts. refreshUi reads one entry per text, so this
     * array needs at least as many entries as prizeTexts.
     */
    private val prizeAmounts = intArrayOf(2000, 1000, 600, 300, 100)
    
    /**
     * Plain card pictures. shuffleWinningCards draws from them with nextInt(5), so this array
     * needs at least five entries.
     */
    private val itemDrawables = intArrayOf(
        R.drawable.img_guagua_1,
        R.drawable.img_guagua_2,
        R.drawable.img_guagua_2,
        R.drawable.img_guagua_4,
        R.drawable.img_guagua_5
    )

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the task and the timer so that no tick keeps posting redraws or reloads after
        // the screen is gone.
        countDownTask?.cancel()
        countDownTask = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume except the one right after a card-adding tap, which cleared
        // refresh.
        if (refresh) {
            loadGuaGuaInfo(true)
        }
        refresh = true
    }
}
