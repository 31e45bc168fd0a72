package unnamed

/** Double-coin mode started, for [seconds]. */
class StartDoubleEvent(var seconds: Int = 0)
