package unnamed

object AppEventBus {
    fun getInstance(): EventBus = EventBus.getDefault()
}
