package unnamed

/** The one event bus: greenrobot's. The other bus names below hand on to its default instance. */
typealias EventBus = org.greenrobot.eventbus.EventBus

typealias Subscribe = org.greenrobot.eventbus.Subscribe
