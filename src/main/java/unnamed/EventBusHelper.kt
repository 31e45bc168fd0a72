package unnamed

object EventBusHelper {
    fun getDefault(): EventBus = EventBus.getDefault()

    fun instance(): EventBus = EventBus.getDefault()
}
