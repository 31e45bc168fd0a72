package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.util.Utils

/** The app's short toasts, shown on the main thread from any thread; the other toast names hand on to it. */
object ToastUtils2 {
    private var app: Application? = null
    private val main = Handler(Looper.getMainLooper())

    fun init(app: Application) {
        this.app = app
    }

    fun show(msg: String) {
        val context = app ?: Utils.app
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            main.post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    fun showToast(msg: String) = show(msg)

    fun showShort(msg: String) = show(msg)

    fun ui(msg: String) = show(msg)
}
