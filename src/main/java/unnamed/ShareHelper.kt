package unnamed

import com.jallenia.base.data.bean.ShareData
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/** Shares a web page to WeChat: to the moments when [timeline], else to a chat; WeChat answers WXEntryActivity. */
class ShareHelper {
    fun share(timeline: Boolean, data: ShareData) {
        // A null from installedWechat ends the share without notice.
        val api = installedWechat() ?: return
        val message = WXMediaMessage(WXWebpageObject(data.url))
        message.title = data.title
        message.description = data.description
        val req = SendMessageToWX.Req()
        // Timestamped so that each request's transaction is distinct when WeChat answers.
        req.transaction = "webpage" + System.currentTimeMillis()
        req.message = message
        req.scene = if (timeline) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }
}
