package unnamed

/** Posted when the app goes to the background or comes back. */
class AppStateEvent(val isBackground: Boolean)
