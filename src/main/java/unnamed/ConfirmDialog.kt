package unnamed

import android.app.Activity
import android.app.Dialog

/** The confirm dialog under its other name: hands on to [DialogUtils.showConfirmDialog]. */
object ConfirmDialog {
    fun showDialog(
        activity: Activity,
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        onLeft: () -> Unit,
        onRight: () -> Unit
    ): Dialog = DialogUtils.showConfirmDialog(activity, title, content, leftText, rightText, onLeft, onRight)
}
