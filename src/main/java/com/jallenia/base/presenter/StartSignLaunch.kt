/*
 * Runs the sign-in request through the presenter and shows the sign dialog with its outcome. On
 * success it advances the streak, caches streak and reward points and saves the returned balances
 * to the user profile. On any other result it replays the last cached streak and points, if both
 * exist.
 */
package com.jallenia.base.presenter

import android.app.Activity
import android.text.TextUtils
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.GetGoldBean
import com.jallenia.base.data.net.Result
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import unnamed.ToastUtils2

internal class StartSignLaunch(
    private val presenter: MainFragmentPresenter,
    private val earnPageInfo: Result<EarnGoldBean>,
    private val activity: Activity?,
    private val needDoubleNotice: Boolean,
    private val onPrivacy: () -> Unit,
    private val onAcceptAgreement: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        // Anything other than Result.Success, null included, takes the cached fallback branch.
        presenter.launch(startSignWork(), {result: Result<GetGoldBean>? ->
            val userInfoBean = UserInfoManager.getUserInfo(Utils.app)
            if (result is Result.Success){
                // Assumes earnPageInfo is a Success, or the cast throws; 4 stored days gives 5.
                val continueDays = (earnPageInfo as Result.Success).data.continuityDays + 1
                // Keeps the presenter's in-memory streak in step with the cached one; throws if
                // earnGoldInfo is null.
                presenter.earnGoldInfo!!.continuityDays++
                CacheUtil.updateSharedPreferences(Utils.app, "sign:continueDays", continueDays.toString())
                CacheUtil.updateSharedPreferences(Utils.app, "sign:rewardPoints",
                    result.data.receivePoint.toString()
                )
                userInfoBean.point = result.data.point
                userInfoBean.money = result.data.money
                UserInfoManager.saveUserBean(Utils.app, userInfoBean)
                // Without an activity no dialog can be shown, so a toast is shown instead.
                activity?.let {
                    DialogHelper.showSignDialog(it, continueDays, result.data.receivePoint,
                        signDoubleRewardAction(it, presenter,earnPageInfo,userInfoBean,needDoubleNotice,onPrivacy,onAcceptAgreement),
                        signDialogDismissAction(presenter,it,needDoubleNotice,onPrivacy,onAcceptAgreement)
                    )

                } ?:
                    (ToastUtils2.ui("当前网络不稳定，请重新操作"))

            } else {
                // Request failed: show the last cached sign result instead
                val cachedContinueDays = CacheUtil.getSharedPreferences(Utils.app, "sign:continueDays")
                val rewardPoints = CacheUtil.getSharedPreferences(Utils.app, "sign:rewardPoints")
                // Fallback shows nothing unless both values were cached by an earlier success.
                if (cachedContinueDays != "" && rewardPoints != "") {
                    // Values were stored as Int strings, so toInt parses them back; unlike the
                    // success branch, a null activity throws here.
                    DialogHelper.showSignDialog(activity!!,
                    (if (!TextUtils.isEmpty(cachedContinueDays)) cachedContinueDays!! else "0").toInt(),
                    (if (!TextUtils.isEmpty(rewardPoints)) rewardPoints!! else "0").toInt(),
                        signDialogRewardAction(activity,presenter,earnPageInfo,userInfoBean),
                        signDialogCloseAction(presenter,activity))
                }
            }
        },{ startSignErrorHandler(it) })
    }
}
