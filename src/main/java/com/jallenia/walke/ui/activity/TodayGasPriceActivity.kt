/*
 * Shows a list of oil prices fetched once when the view is set up. initView sets the title by pay
 * mode and launches a coroutine that sends project, client, channel and version parameters to
 * todayOilPrice. On a success code it fills gasList and attaches a new GasPriceAdapter over it to
 * the recycler view. Taps on the back button close the screen, and initDataObserver observes
 * nothing.
 */
package com.jallenia.walke.ui.activity

import android.view.View
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.GasBean
import com.jallenia.base.data.net.BaseResponse
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityTodayGasPriceBinding
import com.jallenia.walke.net.getApiFestival
import com.jallenia.walke.ui.adapter.GasPriceAdapter
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import unnamed.currentPayMode
import unnamed.PayMode
import unnamed.ToastUtils2

/**
 * 功能描述：今日油价查询
 */
class TodayGasPriceActivity : AdBaseActivity<BaseViewModel<*>, ActivityTodayGasPriceBinding>() {

    /**
     * Backing list handed to the adapter; it is appended only after a successful response, so it
     * stays empty on a failure or a non-success code.
     */
    private val gasList = mutableListOf<GasBean>()
    private var gasPriceAdapter: GasPriceAdapter? = null

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_today_gas_price

    override fun initView() {
        // The title depends only on the pay mode: chargetreasure gets the longer title and every
        // other mode the short one.
        if (currentPayMode() == PayMode.chargetreasure) {
            mDataBinding.top.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "今日油价查询"
        } else {
            mDataBinding.top.findViewById<TextView>(com.jallenia.ad.R.id.tv_title).text = "今日油价"
        }
        // runCatching catches network and parsing failures: the list stays empty and the user is
        // told; a cancelled scope still stops.
        launch {
            kotlin.runCatching {
                val params = hashMapOf<String, String>()
                params["projectId"] = "3"
                params["appClient"] = ApplicationEnum.getAppClient(packageName)
                params["channel"] = AppInfo.channel
                params["version"] = AppInfo.version
                getApiFestival().todayOilPrice(params)
            }.onSuccess {
                // A response with any other code is dropped with no toast and no adapter, so the
                // screen stays blank.
                if (it.code == BaseResponse.SUCCESS_CODE) {
                    val bean = it.data
                    for (item in bean.list){
                        gasList.add(item)
                    }
                    // The adapter is created only once data has arrived, so the recycler view has
                    // no adapter until then.
                    gasPriceAdapter = GasPriceAdapter(gasList)
                    mDataBinding.recyclerView.adapter = gasPriceAdapter
                }
            }.onFailure {
                if (it is CancellationException) throw it
                ToastUtils2.show("当前网络不稳定，请重新操作")
            }
        }
        mDataBinding.top.findViewById<View>(com.jallenia.base.R.id.iv_back).clickDelay {
            finish()
        }
    }
    override fun initDataObserver() {

    }
}
