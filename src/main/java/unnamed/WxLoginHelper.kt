package unnamed

import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.util.Utils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** Asks WeChat for a login code; WeChat answers WXEntryActivity, which binds the account. */
class WxLoginHelper {
    fun login(from: String) {
        // WeChat missing: isRequesting is cleared so an earlier true does not linger.
        val api = installedWechat() ?: run {
            isRequesting = false
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // WeChat echoes state in its answer, so the receiver can tell which caller asked.
        req.state = from
        // sendReq is false when the request could not be handed to WeChat, so isRequesting stays
        // true only when it was.
        isRequesting = api.sendReq(req)
    }

    companion object {
        /** True while a login request has gone to WeChat. */
        var isRequesting: Boolean = false
    }
}

/** WeChat's API registered with the app's id, or null (after telling the user) when WeChat is absent. */
internal fun installedWechat(): IWXAPI? {
    val app = Utils.app
    val appId = ApplicationEnum.getWechatAppId(app.packageName)
    val api = WXAPIFactory.createWXAPI(app, appId, true)
    api.registerApp(appId)
    if (!api.isWXAppInstalled) {
        ToastUtils2.show("请先安装微信")
        return null
    }
    return api
}
