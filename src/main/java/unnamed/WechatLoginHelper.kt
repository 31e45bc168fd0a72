package unnamed

class WechatLoginHelper {
    fun login(from: String) = WxLoginHelper().login(from)
}
