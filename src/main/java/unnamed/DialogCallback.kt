package unnamed

/** Something a dialog calls back; see [DialogBinder]. */
interface DialogCallback
