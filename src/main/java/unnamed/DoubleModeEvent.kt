package unnamed

/** Asks the home screen to start double-coin mode; [position] is the tab to show. */
class DoubleModeEvent {
    var position: Int = 0
}
