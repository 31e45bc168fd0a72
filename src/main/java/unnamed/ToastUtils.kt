/*
 * Two names for one call, each handing the message to ToastUtils2.show.
 */
package unnamed

object ToastUtils {
    fun show(msg: String) = ToastUtils2.show(msg)

    fun showToast(msg: String) = ToastUtils2.show(msg)
}
