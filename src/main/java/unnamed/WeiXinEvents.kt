package unnamed

/** Publishes the WeChat answers on the app's event bus. */
object WeiXinEvents {
    /**
     * Posts on the default greenrobot bus, and only registered subscribers hear it.
     */
    fun publish(event: Any) = EventBus.getDefault().post(event)
}
