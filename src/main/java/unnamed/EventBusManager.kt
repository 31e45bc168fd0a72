package unnamed

object EventBusManager {
    fun getInstance(): EventBus = EventBus.getDefault()
}
