package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.jallenia.base.data.net.Result
import com.jallenia.base.util.Utils

/** The app's short toasts, shown on the main thread from any thread; the other toast names hand on to it. */
object ToastUtils2 {
    private var app: Application? = null
    private val main = Handler(Looper.getMainLooper())

    fun init(app: Application) {
        this.app = app
    }

    fun show(msg: String) {
        // Before init, the base Utils.app context is used.
        val context = app ?: Utils.app
        // A Toast must be made on a looper thread, so other threads post to the main one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        } else {
            main.post { Toast.makeText(context, msg, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * All these aliases behave exactly like show.
     */
    fun showToast(msg: String) = show(msg)

    fun showShort(msg: String) = show(msg)

    fun ui(msg: String) = show(msg)

    /** Tells the user why a backend call did not succeed: the server's message, or a network error. */
    fun showResultError(result: Result<*>) {
        when (result) {
            is Result.Failure -> show(result.errorMsg)
            is Result.Error -> show("请求错误，请检查网络")
            is Result.Success -> Unit
        }
    }
}
