/*
 * Dialog callback that receives the dialog and its view for binding and is told on dismissal.
 */
package unnamed

import android.view.View
import androidx.fragment.app.DialogFragment

interface DialogBinder : DialogCallback {
    fun onBind(view: View, dialog: DialogFragment)
    fun onDismiss()

}
