/*
 * Runs a daily idiom-crossing quiz: two idioms are laid out in a 4×6 grid that crosses at one
 * hidden cell, and the user picks one of four option characters to fill it. initView binds the
 * views and builds the reward tiers. onResume then decides whether to reset for a new user or a
 * new day, or only to reload the ad. Each fetched or answered question goes through showIdiomGrid,
 * which redraws the grid, binds the four option buttons and calls updateProgress. Daily counts
 * come from IdiomUtil keyed by user id, while guessCount, querying and extraRewardReady are
 * fragment state shared by the click handlers and the progress display.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.csch.chargeprofit.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.IdiomGuessDetail
import com.jallenia.base.data.bean.IdiomItemBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.IdiomFragmentPresenter
import com.jallenia.base.step.util.IdiomUtil
import com.jallenia.base.step.util.LoadingUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.DimenUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentIdiomBinding
import com.jallenia.walke.ui.adapter.IdiomItemAdapter
import com.jallenia.walke.ui.adapter.SpaceItemDecoration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import unnamed.EventBus
import unnamed.SignRefreshPointEvent
import unnamed.ToastUtils2

/**
 * Several paths cast activity to AdBaseActivity directly, for feed ads, rewarded videos and the
 * window decor view, so the host must be one.
 */
class IdiomFragment: AdBaseFragment<BaseViewModel<*>, FragmentIdiomBinding>() {
    /**
     * Token seen at the last onResume or onStop; a different token in onResume counts as a user
     * change and resets the counts and the question.
     */
    private var userToken = ""
    /**
     * Date string from TimeUtil at the last onResume; a mismatch marks a new day and takes the
     * daily reset branch.
     */
    private var localDate = ""
    /**
     * Starts at IdiomUtil's total complete count and grows by one on each question fetch and each
     * submission; passed to the presenter as count.
     */
    private var guessCount = 0
    /**
     * True from submission until onSuccess or onError, so a second tap on an option is refused
     * with a toast instead of sending another answer.
     */
    private var querying = false
    private var rewardHintText: TextView? = null
    private var pointsText: TextView? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var countdownText: TextView? = null
    private var correctCountText: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var wordViewA: TextView? = null
    private var wordViewB: TextView? = null
    private var wordViewC: TextView? = null
    private var wordViewD: TextView? = null
    /**
     * Filled in initViews in A to D order so that index i lines up with option[i] of the current
     * question.
     */
    private var wordViews = ArrayList<TextView?>()
    private var backImage: ImageView? = null
    private var rewardButton: ImageView? = null
    /**
     * Assigned first thing in initViews; onDestroyView reads it, so initViews must have run before
     * the view is destroyed.
     */
    private lateinit var feedAdContainer: ViewGroup
    var feedAdLayout: LinearLayout? = null
        private set
    private var idiomAdapter: IdiomItemAdapter? = null
    private var dataLoaded = false
    private lateinit var presenter: IdiomFragmentPresenter
    /**
     * Together with adLoadTime this throttles loadAd: once a request has been made, further calls
     * within 30 seconds of adLoadTime are dropped.
     */
    private var adRequested = false
    private var adLoadTime = 0L
    /**
     * Question currently shown; it is null until the first fetch, which makes the plain onResume
     * path fetch one.
     */
    private var guessDetail: IdiomGuessDetail? = null
    private var answerBean: IdiomItemBean? = null
    /**
     * Daily tiers of correct answers, each with its point reward, read by updateProgress and by
     * the extra-reward dialog.
     */
    private var rewardParams: List<AppConfig.IdiomExtraRewardParams>? = null
    private val rewardInterval = 20 // 每答满该题数需看完视频才能继续答题
    private val dailyMaxQuestions = 80 // 每天猜题上限
    /**
     * The next submission clears it again, so one video unlocks only the next block of
     * rewardInterval answers.
     */
    private var extraRewardReady = false // 是否已看完视频获得答题次数

    override fun getLayoutId(): Int {
        return R.layout.fragment_idiom
    }
    override fun initView() {
        initViews()
        initListener()
        // Three tiers needing 10, 20 and 30 more correct answers, so in updateProgress the
        // cumulative thresholds fall at 10, 30 and 60 correct answers per day.
        rewardParams = Gson().fromJson("[{\"rewardPoint\":1000,\"successGuessNum\":10},{\"rewardPoint\":2000,\"successGuessNum\":20},{\"rewardPoint\":3000,\"successGuessNum\":30}]", object : TypeToken<List<AppConfig.IdiomExtraRewardParams>>() {}.type)
        // Created after initListener, which is fine because the listener only touches presenter
        // when clicked.
        presenter = IdiomFragmentPresenter()
        dataLoaded = true
        userToken = UserInfoManager.getUserToken(requireActivity())
        localDate = TimeUtil.localData
        guessCount = IdiomUtil.getTotalCompleteNum(requireContext())
    }

    private fun loadAd(){
        if (ProjectConfig.config.isShowAd){
            if (adRequested) {
                if ((System.currentTimeMillis() - adLoadTime) < 30000) {
                    return
                } else {
                    adLoadTime = System.currentTimeMillis()
                }
            }
            // The request needs the fragment attached, since activity is cast, and the binding's
            // ad layout set by initViews.
            if (isAdded && feedAdLayout != null) {
                // Example: the first call finds adRequested false and requests. On failure
                // onAdLoadedFail calls back in, and since adLoadTime is still 0 the gap exceeds 30
                // s, so adLoadTime becomes now and one retry goes out. A second failure within 30
                // s returns early, so retries stop until a later call after the window.
                adRequested = true
                (activity as AdBaseActivity<*, *>).loadFeedAd(feedAdLayout!!, "", false, object :
                    SQFeedAdListener {
                    override fun onSingleLoaded(ad: View) {
                        // Stamping the time on success makes calls in the next 30 seconds skip
                        // reloading.
                        adLoadTime = System.currentTimeMillis()
                        feedAdLayout?.removeAllViews()
                        // Detached from any earlier parent first, since addView on a view that
                        // already has a parent throws.
                        ViewUtil.removeFromParent(ad)
                        feedAdLayout?.addView(ad)
                        feedAdLayout?.let { ViewUtil.show(it) }
                    }

                    override fun onAdLoadedFail() {
                        loadAd()
                    }
                })
            }
        }
    }

    private fun initViews() {
        // 初始化信息流广告容器
        feedAdContainer = FrameLayout(requireContext())
        // This container is attached to the activity's decor view, outside this fragment's layout,
        // and removed from it in onDestroyView.
        val layoutParams = FrameLayout.LayoutParams(SizeUtil.dp2px(348f), FrameLayout.LayoutParams.WRAP_CONTENT)
        ((activity as AdBaseActivity<*, *>).window.decorView as ViewGroup).addView(feedAdContainer, layoutParams)

        // 绑定控件
        mDataBinding.apply {
            // Copies binding views into nullable fields that the rest of the fragment uses through
            // safe calls.
            backImage = ivBack
            rewardHintText = tvRewardHint
            pointsText = tvPoints
            progressBar = pbProgress
            progressText = tvProgress
            countdownText = tvCountdown
            correctCountText = tvCorrectCount
            recyclerView = rvIdiom
            wordViewA = tvWordA
            wordViewB = tvWordB
            wordViewC = tvWordC
            wordViewD = tvWordD
            // Cleared first so a repeated initViews does not leave stale entries ahead of the new
            // four, which would shift the index-to-option mapping.
            wordViews.clear()
            wordViews.add(wordViewA)
            wordViews.add(wordViewB)
            wordViews.add(wordViewC)
            wordViews.add(wordViewD)
            feedAdLayout = llFeedAd
            rewardButton = ivReward
        }
    }

    private fun initListener() {
        rewardButton?.clickDelay {
            // The button stays unclickable until the detail request ends either way, so repeated
            // taps do not open several loading dialogs.
            rewardButton?.isClickable = false
            LoadingUtils.createLoadingDialog(requireActivity(), "数据加载中")
            // On success the dialog offers rewards against rewardParams. Claiming one calls
            // receiveExtraReward, and its success re-runs this click handler so the dialog
            // reappears with refreshed detail.
            presenter.getRewardDetail(onSuccess = {
                DialogHelper.showIdiomExtraRewardDialog(it, rewardParams!!, requireActivity(), goldBean = {
                    presenter.receiveExtraReward(activity, it, onSuccess = {
                        rewardButton?.performClick()
                    })
                })
                rewardButton?.isClickable = true
                LoadingUtils.closeDialog()
            }, onError = {
                rewardButton?.isClickable = true
                LoadingUtils.closeDialog()
            })
        }
    }

    /**
     * Called after every question fetch and successful submission; the adapter, layout manager and
     * decoration are created only once, so later calls only replace the list.
     */
    private fun showIdiomGrid() {
        updateProgress()
        if (idiomAdapter == null) {
            idiomAdapter = IdiomItemAdapter(R.layout.item_idiom,null)
            // Six columns make the 24 cells built below wrap into four rows.
            recyclerView?.layoutManager = GridLayoutManager(requireContext(), 6)
            recyclerView?.addItemDecoration(SpaceItemDecoration(DimenUtil.dip2px(requireContext(), 1f)))
            recyclerView?.adapter = idiomAdapter
        }
        val list = ArrayList<IdiomItemBean>()
        guessDetail?.let {
            // 4行6列：横向为第一个成语，纵向为第二个成语，交叉处为待填答案
            for (i in 0..3){
                for (j in 0..5){
                    val bean = IdiomItemBean()
                    // Column idiomOneAnswerPosition + 1 holds the second idiom vertically, and its
                    // cell on row idiomTwoAnswerPosition is the hidden answer. Example with
                    // positions 2 and 1: column 3 shows idiomTwo[0], [2] and [3] in rows 0, 2 and
                    // 3, and row 1 column 3 is the blank answer cell.
                    if (j-1 == it.idiomOneAnswerPosition){
                        if (i == it.idiomTwoAnswerPosition){
                            bean.isShowWorld = false
                            bean.isAnswer = false
                            answerBean = bean
                        } else {
                            bean.isShowWorld = true
                            bean.world = it.idiomTwo[i].toString()
                        }
                    } else {
                        // On the crossing row, columns 1 to 4 show idiomOne[j-1], and columns 0
                        // and 5 stay blank as padding. In the example above, row 1 shows
                        // idiomOne[0], [1] and [3] in columns 1, 2 and 4.
                        if (i == it.idiomTwoAnswerPosition && (j % 5) != 0){
                            bean.isShowWorld = true
                            bean.world = it.idiomOne[j-1].toString()
                        } else {
                            bean.isShowWorld = false
                        }
                    }
                    // Cells are added row by row, so the cell at row i, column j sits at list
                    // index i*6+j.
                    list.add(bean)
                }
            }
            idiomAdapter?.setList(list)
            idiomAdapter?.notifyDataSetChanged()
            for (i in 0..3){
                wordViews[i]?.text = it.option[i]
                // Each handler answers with the question it was bound to (its id, idioms and
                // option[i]), captured from guessDetail when the grid was drawn.
                wordViews[i]?.clickDelay{ _ ->
                    val todayCompleteNum = IdiomUtil.getTodayCompleteNum(requireContext(), UserInfoManager.getUserId(requireContext()))
                    if (todayCompleteNum >= dailyMaxQuestions) {
                        ToastUtils2.show("每日答题上限${ dailyMaxQuestions }题，请0点后继续答题")
                        return@clickDelay
                    }
                    if (querying) {
                        ToastUtils2.show("正在查询答案，请耐心等待")
                        return@clickDelay
                    }
                    // At every multiple of rewardInterval (20, 40, 60) the next answer needs a
                    // rewarded video first. extraRewardReady lets one block through after
                    // watching, and a count of 0 is excluded so the first answer of the day needs
                    // no video.
                    if (todayCompleteNum % rewardInterval == 0 && todayCompleteNum != 0 && !extraRewardReady) {
                        DialogHelper.showIdiomVideoNoticeDialog(
                            requireActivity(),
                            call = {
                                (activity as AdBaseActivity<*, *>).startVideo {
                                    extraRewardReady = true
                                    // Resets the shown countdown to the full interval, matching
                                    // updateProgress, which shows 20 rather than 0 at a multiple
                                    // once extraRewardReady is set.
                                    countdownText?.text = rewardInterval.toString()
                                    ToastUtils2.show("次数已发放，请继续答题")
                                }
                            }
                        )
                    } else {
                        // Covers the submission until its answer settles, in onSuccess or onError.
                        LoadingUtils.createLoadingDialog(activity, "提交答案中")
                        // Clearing the flag here means the next multiple of rewardInterval asks
                        // for a video again.
                        extraRewardReady = false
                        idiomAdapter?.notifyDataSetChanged()
                        querying = true
                        // Incremented before the request so the presenter receives this
                        // submission's count.
                        guessCount += 1
                        // On success the returned detail becomes the next question and the grid is
                        // redrawn; on error the current question stays and can be answered again.
                        presenter.submitIdiomDetail(
                            activity = activity, answerRecordID = it.id, answer = it.option[i], idiomOne = it.idiomOne, idiomTwo = it.idiomTwo, count = guessCount,
                            adViewGroup = {
                                if (ProjectConfig.config.isShowAd) {
                                    (activity as AdBaseActivity<*, *>).loadFeedAd(it)
                                }
                            }, onSuccess = {
                                LoadingUtils.closeDialog()
                                querying = false
                                guessDetail = it
                                showIdiomGrid()
                            }, onError = {
                                LoadingUtils.closeDialog()
                                querying = false
                            })
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateProgress() {
        rewardParams?.let {
            val todayCorrectNum = IdiomUtil.getTodayCorrectNum(requireContext(), UserInfoManager.getUserId(requireContext()))
            var totalTarget = 0
            for ((index, rewardParams) in it.withIndex()) {
                totalTarget += rewardParams.successGuessNum
                if (todayCorrectNum < totalTarget) {
                    rewardHintText?.text = Html.fromHtml("再答对<font color='#E53A1E'>${ totalTarget - todayCorrectNum }</font>题领取奖励")
                    progressBar?.max = rewardParams.successGuessNum
                    progressBar?.progress = rewardParams.successGuessNum - (totalTarget - todayCorrectNum)
                    pointsText?.text = "+" + PointUtils.filterPoint(UserInfoManager.getUserInfo(requireContext()).point, UserInfoManager.getUserInfo(requireContext()).startDoublePoint, rewardParams.rewardPoint) +"金币"
                    progressText?.text = Html.fromHtml("${ rewardParams.successGuessNum - (totalTarget - todayCorrectNum) }<font color='#7A310C'>/${ rewardParams.successGuessNum }</font>")
                    break
                }
                // Reached only when no tier broke the loop, meaning 60 or more correct answers
                // today; the last tier is then shown as full.
                if (index == it.size - 1) {
                    rewardHintText?.text = "恭喜您，完成任务，点击领取奖励"
                    progressBar?.max = rewardParams.successGuessNum
                    progressBar?.progress = rewardParams.successGuessNum
                    pointsText?.text = "+" + PointUtils.filterPoint(UserInfoManager.getUserInfo(requireContext()).point, UserInfoManager.getUserInfo(requireContext()).startDoublePoint, rewardParams.rewardPoint) +"金币"
                    progressText?.text = Html.fromHtml("${ rewardParams.successGuessNum }<font color='#7A310C'>/${ rewardParams.successGuessNum }</font>")
                }
            }

            val todayCompleteNum = IdiomUtil.getTodayCompleteNum(requireContext(), UserInfoManager.getUserId(requireContext()))
            if (todayCompleteNum == 0) {
                countdownText?.text = rewardInterval.toString()
            } else {
                // Answers left before the next video. Example: 45 completed gives 20 − 45 % 20 =
                // 15. At 40 it gives 20, which shows 0 until a video sets extraRewardReady and
                // then 20.
                val countdown = rewardInterval - todayCompleteNum % rewardInterval
                if (countdown == rewardInterval) {
                    if (extraRewardReady) {
                        countdownText?.text = rewardInterval.toString()
                    } else {
                        countdownText?.text = "0"
                    }
                } else {
                    countdownText?.text = countdown.toString()
                }
            }
            // 答对题数
            correctCountText?.text = IdiomUtil.getTodayCorrectNum(requireContext(), UserInfoManager.getUserId(requireContext())).toString()
        }

    }

    override fun initDataObserver() {

    }

    /**
     * With a changed user token, it reinitialises the counts and fetches a question. With a
     * changed date, it also reloads the ad, reinitialises the counts, fetches a question, runs
     * sign-in and resets interstitial state. Otherwise only the throttled ad reload runs, plus a
     * fetch if no question is held.
     */
    override fun onResume() {
        super.onResume()

        // userToken is set in initView and refreshed in onStop, so this fires when the login
        // changed while the fragment was away.
        if (UserInfoManager.getUserToken(requireContext()) != userToken) {
            IdiomUtil.initAllNum(requireContext(), UserInfoManager.getUserId(requireContext()))
            presenter.getIdiomDetail(activity, guessCount, success = {
                guessCount += 1
                guessDetail = it
                showIdiomGrid()
            })
        }
        userToken = UserInfoManager.getUserToken(requireContext())
        if (localDate != TimeUtil.localData) {
            // Clearing adRequested bypasses the 30-second throttle so the new day starts with a
            // fresh request.
            adRequested = false
            loadAd()
            IdiomUtil.initAllNum(requireContext(), UserInfoManager.getUserId(requireContext()))
            IdiomUtil.initAllNum(requireContext(), UserInfoManager.getUserId(requireContext()))
            presenter.getIdiomDetail(activity, guessCount, success = {
                guessCount += 1
                guessDetail = it
                showIdiomGrid()
            })

            // The sign-in result is posted on the EventBus as a SignRefreshPointEvent carrying the
            // earned gold value.
            presenter.startSign(activity,
                {
                // 发送Event
                EventBus.getDefault().post(SignRefreshPointEvent().apply {
                    earnGoldBean = it
                })
                }
            )

            InterstitialAdUtil.reset()
        } else {
            loadAd()
            if (guessDetail == null) {
                IdiomUtil.initAllNum(requireContext(), UserInfoManager.getUserId(requireContext()))
                presenter.getIdiomDetail(activity, guessCount, success = {
                    guessCount += 1
                    guessDetail = it
                    showIdiomGrid()
                })
            }
        }
        // Stored last so the next onResume compares against the date of this one.
        localDate = TimeUtil.localData
    }

    override fun onStop() {
        super.onStop()
        // Capturing the token on stop means a login made on another screen shows up as a mismatch
        // on the next onResume.
        userToken = UserInfoManager.getUserToken(requireContext())
    }

    override fun onDestroyView() {
        // The feed container added to the decor view in initViews goes with this view.
        ViewUtil.removeFromParent(feedAdContainer)
        super.onDestroyView()
    }

    companion object
}
