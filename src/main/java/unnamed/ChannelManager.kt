package unnamed

object ChannelManager {
    fun getChannel(): PayMode = currentPayMode()
}
