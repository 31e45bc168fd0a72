/*
 * Presenter that loads the user's gold earnings and the list of withdrawal amounts through the
 * shared api, each via launch with a request block and a result block. Earnings go straight to the
 * caller's callback. The amount list is published through withDrawItemData, and failures become
 * toasts on the main dispatcher. withdrawMethod is only stored here; nothing in this class reads
 * it.
 */
package com.jallenia.base.presenter

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.jallenia.base.base.BaseRepository
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.WithdrawMoney
import com.jallenia.base.data.net.Result
import com.jallenia.base.data.net.api
import com.jallenia.base.data.net.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ToastUtils2

class WithdrawActivityPresenter : BasePresenter<BaseRepository<*>>() {

    //提现条目数据
    val withDrawItemData = MutableLiveData<ArrayList<String>>()

    //提现方式
    var withdrawMethod :Int = -1

    /**
     * 获取用户信息
     */
    fun getUserInformation(onSuccess: (data:EarnGoldBean) -> Unit) {
        launch({
            execute {  val paramsMap = HashMap<String, String>()
                api.getEarnGoldInfo(paramsMap)
            }
        }, {

            // Only a success reaches onSuccess, so the caller gets no callback on any other
            // result.
            if (it is Result.Success) {

                onSuccess.invoke(it.data)

            }
        })
    }

    /**
     * 提现列表
     */
    fun postWithDraw() {
        launch({
            val paramsMap = HashMap<String, String>()
            execute {
                api.getWithdrawList(paramsMap)
            }

        }, {
            if (it is Result.Success) {
                withContext(Dispatchers.Main) {
                    withDrawItemData.postValue(it.data.withdrawMoneyList)
                }
            } else {
                // A Failure with a non-empty message shows that message. Any other result, or an
                // empty message, falls back to the generic unknown-error toast.
                val errorMsg = when (it) {
                    is Result.Failure -> {
                        it.errorMsg
                    }
                    else -> {
                        ""
                    }
                }
                withContext(Dispatchers.Main) {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        ToastUtils2.show(errorMsg)
                    } else {
                        ToastUtils2.show("请求错误，未知异常")
                    }
                }
            }
        }, {
            // Third block given to launch, which only shows the network-check toast.
            withContext(Dispatchers.Main) {
                ToastUtils2.show("请求错误，请检查网络")
            }
        })
    }
}
