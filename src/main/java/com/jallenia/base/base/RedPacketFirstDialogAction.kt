/*
 * Runs a two-step reward flow. It dismisses the first dialog, then runs the first request through
 * the fragment's launch; on success it writes the returned point and money into the stored user,
 * sets the "redPacket:close" preference to 1 and keeps the double secret on the fragment. It then
 * shows the double dialog: cancelling invokes callback, while doubling plays a video, then posts
 * the secret to the double endpoint and updates the user again. Failure results, Error results and
 * onError each show a toast and invoke callback at once.
 */
package com.jallenia.base.base

import android.app.Dialog
import androidx.databinding.ViewDataBinding
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.Utils
import com.jallenia.base.util.showShort

/**
 * Runs the first red-packet flow as a plain () -> Unit. The callback fires once the flow ends,
 * whether the user doubles the reward, cancels the offer or a request fails.
 */
class RedPacketFirstDialogAction<VM, DB>(
    private val firstDialog: Dialog,
    private val fragment: BaseTaskChainFragment<VM, DB>,
    private val callback: () -> Unit
) : () -> Unit where VM : BaseViewModel<*>, DB : ViewDataBinding {
    override fun invoke() {
        // The first dialog is dismissed before the request starts, so a failed request leaves no
        // dialog on screen, only a toast, and the flow ends there.
        firstDialog.dismiss()
        // The block invokes the lambda returned by firstRedPacketRequest. onSuccess gets a Result
        // that is checked against Success, Failure and Error in turn, while onError covers
        // failures that produce no Result.
        fragment.launch(
            block = { firstRedPacketRequest()() },
            onSuccess = { result ->
                if (result is Result.Success) {
                    // The stored user is loaded, its point and money are replaced inside apply,
                    // and that same object is saved back, so its other fields stay as loaded.
                    UserInfoManager.getUserInfo(context = Utils.app).apply {
                        point = result.data.point
                        money = result.data.money
                        UserInfoManager.saveUserBean(
                            context = Utils.app,
                            userInfo = this
                        )
                    }
                    // This preference is written only after a successful first request, so a
                    // Failure or error leaves it unchanged.
                    CacheUtil.updateSharedPreferencesInt(
                        context = Utils.app,
                        key = "redPacket:close",
                        value = 1
                    )
                    val doublePointSecret = result.data.doublePointSecret
                    // The double request reads fragment.mDoubleSecret rather than this local, so
                    // it sends whatever value the field holds when the video finishes.
                    fragment.mDoubleSecret = doublePointSecret
                    DialogHelper.showDoubleNewUserDialog(
                        activity = fragment.requireActivity(),
                        onDoubleClick = { doubleDialog: Dialog ->
                            // Doubling the reward requires watching a video first
                            (fragment.activity as AdBaseActivity<*, *>).startVideo(true) {
                                // This block runs only once startVideo calls back, so the double
                                // dialog stays open until then.
                                doubleDialog.dismiss()
                                // The map is built inside the block, so each run posts a fresh map
                                // whose only entry is the secret, and execute wraps the
                                // doubleRedPacket call.
                                fragment.launch(
                                    block = {
                                        val params = HashMap<String, String>()
                                        params["doublePointSecret"] = fragment.mDoubleSecret
                                        execute(responseBlock = {
                                            api.doubleRedPacket(params = params)
                                        })
                                    },
                                    onSuccess = { resp ->
                                        if (resp is Result.Success) {
                                            // The same update as for the first response runs here,
                                            // so the saved point and money become the values
                                            // returned by the double request.
                                            UserInfoManager.getUserInfo(context = Utils.app).apply {
                                                point = resp.data.point
                                                money = resp.data.money
                                                UserInfoManager.saveUserBean(
                                                    context = Utils.app,
                                                    userInfo = this
                                                )
                                            }
                                            // The callback waits until the got-red-packet dialog
                                            // calls back; on a double failure or error it fires
                                            // after the toast.
                                            DialogHelper.showNewUserGotRedPacketDialog(fragment.requireActivity()) {
                                                callback.invoke()
                                            }
                                        }
                                        if (resp is Result.Failure) {
                                            // Failure shows the server's errorMsg, while Error and
                                            // onError show a fixed message, and each invokes
                                            // callback right after its toast.
                                            resp.errorMsg.showShort()
                                            callback.invoke()
                                        }
                                        if (resp is Result.Error) {
                                            "当前网络不稳定，请重新操作".showShort()
                                            callback.invoke()
                                        }
                                    },
                                    onError = {
                                        "当前网络不稳定，请重新操作".showShort()
                                        callback.invoke()
                                    }
                                )
                            }
                        },
                        onCancelClick = { callback.invoke() }
                    )
                }
                if (result is Result.Failure) {
                    // A failed first request never shows the double dialog, so the flow ends here
                    // with the toast.
                    result.errorMsg.showShort()
                    callback.invoke()
                }
                if (result is Result.Error) {
                    "当前网络不稳定，请重新操作".showShort()
                    callback.invoke()
                }
            },
            onError = {
                "当前网络不稳定，请重新操作".showShort()
                callback.invoke()
            }
        )

    }
}
