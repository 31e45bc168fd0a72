package unnamed

/** The user has passed the start-up steps and uses the app (sticky). */
class StartUseEvent
