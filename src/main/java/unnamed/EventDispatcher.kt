package unnamed

object EventDispatcher {
    fun getDefault(): EventBus = EventBus.getDefault()
}
