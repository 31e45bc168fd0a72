/*
 * Builds an ordered list of startup tasks, hands it to TaskChainManager, and answers each task
 * callback with a dialog or a request. Each step then calls runTask with its own type so the
 * manager can move on. When the chain ends, taskComplete loads the main page data and may start ad
 * privacy setup. Steps share state: the red-packet step sets mNeedDoubleNotice, which the
 * double-notice step reads and clears, and the sign step fills mEarnGoldBean. Requests go through
 * the launch helper, which sends any failure to its onError.
 */
package com.jallenia.base.base

import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.enums.ChannelEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.LibAdUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import com.jallenia.startover_lib.taskchain.TaskType
import java.util.ArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.TaskChainListener
import unnamed.TaskChainManager

abstract class BaseTaskChainFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> :
    BaseFragment<VM, DB>(), TaskChainListener {

    /**
     * Filled from the storm request. For new users, initMain reports its current value without a
     * request, and that value starts at 0.
     */
    internal var mBarrierContinuityNumber = 0
    internal var mEarnGoldBean: EarnGoldBean? = null
    /**
     * Set to true when the red-packet step finishes. It is read and cleared by the CUSTOM_3 step,
     * which comes after CUSTOM_1 in the chain.
     */
    private var mNeedDoubleNotice = false // 是否需要点击2倍收益的提示
    internal var mDoubleSecret = ""

    /**
     * Lazy, so the abstract getter runs on first use rather than while the base class is being
     * built.
     */
    internal val mMainFragmentViewInterface by lazy { getMainFragmentViewInterface() }


    /**
     * 拉取首页任务
     */
    private fun initMain(isNewUser: Boolean = false) {
        //双倍点信息
        if (!isNewUser) {
            //新用户无双倍
            launch(fetchDoubleStart(),
                { result ->
                    if (result is Result.Success) {
                        // The double start point is saved into the stored user bean before the
                        // view is told, so later reads of user info see it.
                        val userInfo = UserInfoManager.getUserInfo(Utils.getApp())
                        userInfo.startDoublePoint = result.data.startDoublePoint
                        UserInfoManager.saveUserBean(Utils.getApp(), userInfo)
                        mMainFragmentViewInterface.doubleStart(result.data.leftSeconds)
                    }
                },
                onError = onDoubleStartError()
            )
        } else {
            // New users skip the request and the view gets 0 seconds.
            mMainFragmentViewInterface.doubleStart(0)
        }

        //关卡期数
        if (!isNewUser) {
            //新用户无风暴
            launch(fetchStorm(),
                { result ->
                    if (result is Result.Success) {
                        mBarrierContinuityNumber = result.data.continuityNumber
                        mMainFragmentViewInterface.stormIndex(mBarrierContinuityNumber)
                    }
                },
                onError = onStormError()
            )
        } else {
            mMainFragmentViewInterface.stormIndex(mBarrierContinuityNumber)
        }

        //任务数据
        if (!isNewUser) {
            // Task data is loaded only for existing users; a new user gets no call here.
            launch(loadTaskData(),
                onTaskDataSuccess(),
                onError = onTaskDataError()
            )
        }
    }


    /**
     * 双倍提示
     */
    private fun startDoubleNotice(callback: () -> Unit) {
        // Without the flag, the callback runs at once and the chain advances with no dialog.
        if (mNeedDoubleNotice) {
            //显示提示
            DialogHelper.showDoubleNoticeDialog(requireActivity(), { dialog ->
                (activity as AdBaseActivity<*, *>).startVideo(isClose = true, success = {
                    watchDoubleNoticeVideo(dialog, callback)
                })
            }) {
                // On this dialog action the chain advances unless the channel is the test channel.
                // The video action instead passes the callback to watchDoubleNoticeVideo.
                mMainFragmentViewInterface.noticeGoldClick()
                if (AppInfo.channel != ChannelEnum.test.code) {
                    callback()
                }
            }
        } else {
            //直接回调
            callback()
        }
    }


    /**
     * 开始红包
     */
    private fun startRedPacket(callback: () -> Unit) {
        // The host activity must be an AdBaseActivity or the cast throws. The cancel path is
        // whatever onRedPacketCancel builds around the same callback.
        DialogHelper.showNewUserDialog(requireActivity(), { firstDialog ->
            (activity as AdBaseActivity<*, *>).startVideo(isClose = true, success = {
                watchRedPacketVideo(firstDialog, callback)
            })
        }, onRedPacketCancel(callback))
    }


    private fun startSign(callback: () -> Unit) {
        launch(loadSignInfo(),
            { result ->
                if (result is Result.Success) {
                    // A non-Success result reaches neither branch below, so the callback is not
                    // invoked from this handler.
                    mEarnGoldBean = result.data
                    // 刷新下本地签到日期
                    if (mEarnGoldBean?.doubleSigned == 1) {
                        CacheUtil.updateSharedPreferences(
                            Utils.getApp(),
                            "sign:lastDate",
                            TimeUtil.getLocalData(),
                        )
                    }
                    // The date is read again after the possible update. For example, a response
                    // with doubleSigned 1 makes today's date stored, so todaySign is true and the
                    // chain advances without a reload.
                    val todaySign = CacheUtil.getSharedPreferences(Utils.getApp(), "sign:lastDate") == TimeUtil.getLocalData()
                    if (todaySign) {
                        mMainFragmentViewInterface.renderEarnPage(mEarnGoldBean)
                        callback()
                    } else {
                        launch(reloadSign(),
                            onReloadSignSuccess(callback),
                            onError = onReloadSignError(),
                        )
                    }
                }
            },
            onError = onSignError()
        )
    }

    /**
     * 启动任务链
     */
    fun initTaskChain() {
        //协议弹窗
        val agree = CacheUtil.getSharedPreferences(Utils.getApp(), "policy:agree") != ""

        //红包是否关闭
        val redClose =
            CacheUtil.getSharedPreferencesInt(Utils.getApp(), "redPacket:close") == 1

        //拉提现(新人为0)
        val isNewUser = UserInfoManager.getUserInfo(Utils.getApp()).point == 0

        //签到
        val sign =
            CacheUtil.getSharedPreferences(Utils.getApp(), "sign:lastDate") == TimeUtil.getLocalData()

        // On channels 003 and 004 only the privacy task can be queued, and only for a new user who
        // has not agreed; every other user there gets an empty list.
        val taskTypes = ArrayList<TaskType>()
        if (AppInfo.channel == "003" || AppInfo.channel == "004") {
            if (isNewUser) {
                //只需协议
                if (!agree) {
                    taskTypes.add(TaskType.PRIVACY)
                }
            }
        } else {
            val belowRedPacketPointLimit =
                (UserInfoManager.getUserInfo(Utils.getApp()).point < 58800)

            // The red packet is queued only when it is not closed, points are under 58800 and
            // hasWithdraw is 0. For example, point 1000, redClose false and hasWithdraw 0 adds
            // CUSTOM_1.
            if (!redClose && belowRedPacketPointLimit && UserInfoManager.getUserInfo(Utils.getApp()).hasWithdraw == 0) {
                taskTypes.add(TaskType.CUSTOM_1)
            }

            // task() has no branch for INTERSTITIAL_1, so its else case does nothing for it.
            taskTypes.add(TaskType.INTERSTITIAL_1)

            taskTypes.add(TaskType.CUSTOM_2)

            if (!sign) {
                taskTypes.add(TaskType.CUSTOM_3)
            }

            if (!agree) {
                taskTypes.add(TaskType.PRIVACY)
            }
        }

        // The chain is registered with this listener before it is run.
        TaskChainManager.startChain(requireActivity(), taskTypes, this)
        TaskChainManager.runChain(requireActivity())

    }


    /**
     * Starts a coroutine with the fragment's own launch builder and returns its Job, so callers
     * can cancel a single request.
     */
    fun <T> launch(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit = {},
        onError: suspend (e: Throwable) -> Unit = {}
    ): Job = launch {
        try {
            // Any exception from the fetch or from onSuccess goes to onError, so a failure while
            // applying a result is reported like a failed request; a cancelled scope just stops.
            onSuccess.invoke(block.invoke())
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            onError.invoke(e)
        }
    }


    /**
     * Each branch calls runTask with the same type once its work is done; until then the chain
     * waits.
     */
    override fun task(type: TaskType) {
        when (type) {
            //首弹协议
            TaskType.PRIVACY -> {
                DialogHelper.showNewAgreementDialog(requireActivity(), onOK = {
                    TaskChainManager.runTask(requireActivity(), type)
                }) {
                    // Declining closes the activity and never calls runTask.
                    requireActivity().finish()
                }
            }

            //开启红包
            TaskType.CUSTOM_1 -> {
                startRedPacket {
                    //设置完请求需要点击双倍提示
                    mNeedDoubleNotice = true
                    TaskChainManager.runTask(requireActivity(), type)
                }
            }

            //签到
            TaskType.CUSTOM_2 -> {
                startSign {
                    TaskChainManager.runTask(requireActivity(), type)
                }
            }

            //2倍点
            TaskType.CUSTOM_3 -> {
                startDoubleNotice {
                    // The flag is cleared before advancing, so a later run without a new red
                    // packet skips the notice.
                    mNeedDoubleNotice = false
                    TaskChainManager.runTask(requireActivity(), type)
                }
            }

            else -> {}
        }
    }

    override fun taskComplete() {
        //任务链完成回调，积分为0为新用户
        val isNewUser = UserInfoManager.getUserInfo(Utils.getApp()).point == 0

        initMain(isNewUser)

        // This needs the exact value "agree", while initTaskChain treats any non-empty value as
        // agreed. A stored "yes" would skip the privacy task but not start LibAdUtils.
        val agree = CacheUtil.getSharedPreferences(Utils.getApp(), "policy:agree")
            .equals("agree")
        if (agree) {
            LibAdUtils.libAdInitPrivacy(Utils.getApp())
        }
    }

    /**
     * Supplies the view that every step and request callback reports to.
     */
    protected abstract fun getMainFragmentViewInterface(): MainFragmentViewInterface

}
