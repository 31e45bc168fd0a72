/*
 * Receives results that come back from the WeChat SDK and then closes itself. initView registers
 * the app id and passes the launching intent to the SDK, which calls back onReq or onResp on this
 * activity. A login result with an auth code goes to WxActivityPresenter for binding, and the
 * activity finishes when that call completes. A share result is published through WeiXinEvents.
 * initView also queues finish() on the main thread. wxApi is set only in initView and is used with
 * !! in onNewIntent, so initView must run first.
 */
package com.jallenia.walke.wxapi

import android.content.Intent
import com.csch.chargeprofit.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.presenter.WxActivityPresenter
import com.jallenia.walke.databinding.ActivityWxBinding
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.WeiXinEvents

class WXEntryActivity : AdBaseActivity<BaseViewModel<*>, ActivityWxBinding>(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null
    private lateinit var presenter: WxActivityPresenter
    /**
     * 获取布局文件
     */
    override fun getLayoutId(): Int = R.layout.activity_wx

    override fun initView() {
        presenter = WxActivityPresenter()
        // The same app id, chosen from the package name, both creates and registers the API.
        // handleIntent then dispatches any SDK payload in the intent to this handler.
        wxApi = WXAPIFactory.createWXAPI(this, ApplicationEnum.getWechatAppId(packageName), true);
        wxApi!!.registerApp(ApplicationEnum.getWechatAppId(packageName))
        wxApi!!.handleIntent(intent, this)

        // 在主线程直接退出窗口
        CoroutineScope(Dispatchers.Main).launch {
            finish()
        }
    }

    override fun initDataObserver() {
    }


    /**
     * An intent delivered to the existing instance is handed to the SDK the same way as the
     * launching one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        "WXEntryActivity onReq:$req"
    }

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            //登录
            val authResp: SendAuth.Resp = resp as SendAuth.Resp
            // An empty code means no authorisation code came back, so the activity closes without
            // binding.
            if (authResp.code.isNotEmpty()) {
                val paramsMap = HashMap<String, String>()
                paramsMap["code"] = authResp.code
                // Here finish waits until the presenter invokes this callback, so the activity
                // stays open while binding runs.
                presenter.doBindWechat(paramsMap){
                    finish()
                }
            } else {
                finish()
            }
        } else if(resp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            //发送消息到微信的结果
            val data = WeiXin(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX, resp.errCode,"", "")
            WeiXinEvents.publish(data)
            finish()
        }

    }
}
