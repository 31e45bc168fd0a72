package unnamed

/** The one event bus: greenrobot's, under the name the app imports (WeiXinEvents posts on it too). */
typealias EventBus = org.greenrobot.eventbus.EventBus

/**
 * Methods marked with it receive posts once their object registers.
 */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
