/*
 * Inflates the shared dialog_base layout into a dialog styled MyDialogStyle, fills its title,
 * message and button texts, wires each button to its callback, then shows the dialog and returns
 * it.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.jallenia.base.R
import com.jallenia.base.util.ConfirmDialogCloseListener
import com.jallenia.base.util.ConfirmDialogOkListener

/** The confirm dialog: a title, a message and two buttons, each dismissing before its callback. */
object DialogUtils {
    fun showConfirmDialog(
        activity: Activity,
        title: String,
        content: String,
        leftText: String,
        rightText: String,
        onLeft: () -> Unit,
        onRight: () -> Unit
    ): Dialog {
        val dialog = Dialog(activity, R.style.MyDialogStyle)
        dialog.setContentView(R.layout.dialog_base)
        // The layout's close icon is hidden, so the two buttons are the dialog's only controls of
        // its own.
        dialog.findViewById<View>(R.id.iv_close).visibility = View.GONE
        dialog.findViewById<TextView>(R.id.tv_title).text = title
        dialog.findViewById<TextView>(R.id.tv_content).text = content
        dialog.findViewById<TextView>(R.id.tv_cancel).apply {
            text = leftText
            // Left button: the listener gets the dialog as well as the callback.
            setOnClickListener(ConfirmDialogCloseListener(dialog, onLeft))
        }
        dialog.findViewById<TextView>(R.id.tv_ok).apply {
            text = rightText
            setOnClickListener(ConfirmDialogOkListener(dialog, onRight))
        }
        dialog.show()
        return dialog
    }
}
