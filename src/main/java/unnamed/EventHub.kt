package unnamed

object EventHub {
    fun getDefault(): EventBus = EventBus.getDefault()
}
